/*
 * Wraps one boolean result, set once at construction.
 */
package com.symelin.vievusolution.response;

public class FlagResponse {
    private boolean flag;

    public FlagResponse(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
