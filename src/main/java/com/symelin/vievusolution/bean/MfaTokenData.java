/*
 * Pairs an MFA token string with a millisecond timestamp that stays 0 until updateTimestamp
 * records the current time.
 */
package com.symelin.vievusolution.bean;

public class MfaTokenData {

    private String mfaToken;
    private long lastLogin;

    public MfaTokenData(String mfaToken) {
        this.mfaToken = mfaToken;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public String getMfaToken() {
        return mfaToken;
    }

    public void setMfaToken(String mfaToken) {
        this.mfaToken = mfaToken;
    }

    /**
     * Uses wall-clock epoch milliseconds, so the value follows any change to the device clock.
     */
    public void updateTimestamp() {
        lastLogin = System.currentTimeMillis();
    }
}
