/*
 * Login callback that reads the error body according to the status. A 403 body is converted to a
 * SecurityQuestion and posted as it is, with no requestId. Any other status posts an ErrorResponse
 * carrying a LoginErrorDescription. With no response, or a body that can't be converted, it falls
 * back to BaseEventCallback.failure. Having no constructor of its own, its requestId is always 0.
 */
package com.symelin.vievusolution.net;

import com.symelin.vievusolution.bean.LoginErrorDescription;
import com.symelin.vievusolution.bean.SecurityQuestion;
import com.symelin.vievusolution.response.ErrorResponse;

import retrofit.RetrofitError;

public class LoginCallback<T> extends BaseEventCallback<T> {

    @Override
    public void failure(RetrofitError error) {
        if (error.getResponse() != null) {
            try {
                if (error.getResponse().getStatus() == 403) {
                    SecurityQuestion question = (SecurityQuestion) error.getBodyAs(SecurityQuestion.class);
                    de.greenrobot.event.EventBus.getDefault().post(question);
                } else {
                    LoginErrorDescription errorDescription = (LoginErrorDescription) error.getBodyAs(LoginErrorDescription.class);
                    de.greenrobot.event.EventBus.getDefault().post(new ErrorResponse(requestId, error.getCause() != null ? error.getCause() : error, errorDescription));
                }
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.failure(error);
    }
}
