package com.symelin.vievusolution.response;

import com.symelin.vievusolution.bean.TokenData;

/**
 * The raw token string is stored but has no getter. Only tokenData is exposed.
 */
public class TokenResponse {

    private String token;
    private TokenData tokenData;

    public TokenResponse(String token, TokenData tokenData) {
        this.token = token;
        this.tokenData = tokenData;
    }

    public TokenData getTokenData() {
        return tokenData;
    }
}
