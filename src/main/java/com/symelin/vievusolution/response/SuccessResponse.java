package com.symelin.vievusolution.response;

/**
 * Same shape as FlagResponse: one boolean set at construction.
 */
public class SuccessResponse {

    private boolean flag;

    public SuccessResponse(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
