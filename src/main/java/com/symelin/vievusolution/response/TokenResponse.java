package com.symelin.vievusolution.response;

import com.symelin.vievusolution.bean.TokenData;

/**
 * The account name is stored but has no getter. Only tokenData is exposed.
 */
public class TokenResponse {

    private String accountName;
    private TokenData tokenData;

    public TokenResponse(String accountName, TokenData tokenData) {
        this.accountName = accountName;
        this.tokenData = tokenData;
    }

    public TokenData getTokenData() {
        return tokenData;
    }
}
