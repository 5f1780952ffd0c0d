package com.symelin.vievusolution.bean;

import android.content.Context;

/**
 * The server's answer to an edit or commit: whether it was applied, and a message if not.
 */
public class ResultDescription {

    private boolean applied;

    private String message;

    public static ResultDescription forError(Context context, int messageResId) {
        ResultDescription result = new ResultDescription();
        result.applied = false;
        result.message = context.getString(messageResId);
        return result;
    }

    public boolean isApplied() {
        return applied;
    }

    public String getMessage() {
        return message;
    }
}
