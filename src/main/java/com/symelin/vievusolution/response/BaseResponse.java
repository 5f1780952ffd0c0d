/*
 * Base response carrying a status code, with a helper that checks the code for equality against a
 * given value.
 */
package com.symelin.vievusolution.response;

public class BaseResponse {
    protected int statusCode;

    public BaseResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean matchesStatus(int statusCode) {
        return this.statusCode == statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
