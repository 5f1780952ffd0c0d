/*
 * Response for a failed request, holding a status code, the thrown error and an optional error
 * description. It can show the user a short toast about the failure.
 */
package com.symelin.vievusolution.response;

import android.content.Context;
import android.widget.Toast;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.ErrorDescription;

import java.net.UnknownHostException;

public class ErrorResponse extends BaseResponse {

    private Throwable error;
    private ErrorDescription errorDescription;

    public ErrorResponse(int statusCode, Throwable error) {
        this(statusCode, error, null);
    }

    public ErrorResponse(int statusCode, Throwable error, ErrorDescription errorDescription) {
        super(statusCode);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Picks the message in this order: an unknown-host error gives the connection-problem text,
     * otherwise the description's text is used, otherwise the general error text. A description
     * whose text is null also falls back to the general message.
     */
    public void showErrorToast(Context context) {
        String msg = null;
        if (error instanceof UnknownHostException) {
            msg = context.getString(R.string.connection_problem);
        } else if (errorDescription != null) {
            msg = errorDescription.getDescription();
        }
        if (msg == null) {
            msg = context.getString(R.string.general_error_message);
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public ErrorDescription getErrorDescription() {
        return errorDescription;
    }
}
