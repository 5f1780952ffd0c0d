/*
 * Retrofit callback that turns each request outcome into an event on the default EventBus, tagged
 * with the requestId given at construction, or 0 without one. Success posts a GenericResponse
 * carrying the result. Failure posts an ErrorResponse, which includes the server's error body when
 * it can be read.
 */
package com.symelin.vievusolution.net;

import com.symelin.vievusolution.bean.ErrorDescription;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseEventCallback<T> implements Callback<T> {
    protected int requestId = 0;

    public BaseEventCallback() {
        super();
    }

    public BaseEventCallback(int requestId) {
        super();
        this.requestId = requestId;
    }

    @Override
    public void success(T t, Response response) {
        de.greenrobot.event.EventBus.getDefault().post(new GenericResponse<>(requestId, t));
    }

    @Override
    public void failure(RetrofitError e) {
        // Prefers the underlying cause, such as the network exception, over the Retrofit wrapper.
        Throwable throwable = e.getCause() != null ? e.getCause() : e;
        if (e.getResponse() != null) {
            try {
                // If the body can't be converted, the exception is logged and the code falls
                // through to post an ErrorResponse without a description, so one event is posted
                // either way.
                ErrorDescription errorDescription = (ErrorDescription) e.getBodyAs(ErrorDescription.class);
                de.greenrobot.event.EventBus.getDefault().post(new ErrorResponse(requestId, throwable, errorDescription));
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        de.greenrobot.event.EventBus.getDefault().post(new ErrorResponse(requestId, throwable));
    }
}
