/*
 * Login result holding the user, permissions, access token, token lifetime and MFA token.
 */
package com.symelin.vievusolution.bean;

public class TokenData {

    private User user;
    private Permissions permissions;
    private String accessToken;
    private int expiresIn;
    private String mfaToken;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public User getLoggedUser() {
        return user;
    }

    public String getMfaToken() {
        return mfaToken;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Needs a non-null access token and a positive expiresIn. A lifetime of 0 or less makes the
     * data invalid.
     */
    public boolean isValid() {
        return accessToken != null && expiresIn > 0;
    }
}
