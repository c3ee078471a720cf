/*
 * Exposes the access token, token type, refresh token and lifetime in seconds, with getters only,
 * so callers can't change them after creation.
 */
package com.common.module.bean.account;

/**
 * 登录或刷新得到的令牌
 */
public class LoginTokenInfo {

    private String access_token;
    private String token_type;
    private String refresh_token;
    private int expires_in;//有效期，秒

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }
}
