/*
 * Result message with a code and an applied flag, built in two ways.
 */
package com.symelin.vievusolution.response;

import com.symelin.vievusolution.bean.ResultDescription;

public class MessageResponse {
    private int code;
    private boolean applied;
    private String text;
    private String message;

    /**
     * Takes applied and message from the description, so description must not be null.
     */
    public MessageResponse(int code, ResultDescription description) {
        applied = description.isApplied();
        this.code = code;
        message = description.getMessage();
    }

    /**
     * Always marks the result as applied. The string goes to text, so getMessage returns null for
     * this form.
     */
    public MessageResponse(int code, String text) {
        applied = true;
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public boolean isApplied() {
        return applied;
    }

    public String getMessage() {
        return message;
    }
}
