/*
 * Names the two custom HTTP headers for account-bound requests, one for the expected user id and
 * one for the client session id; nothing is instantiated beyond INSTANCE.
 */
package com.tortelix.bridavik.network.api;

/**
 * 账号绑定请求的统一 HTTP header 名称。
 */
public final class AccountBoundRequestHeaders {
    public static final int $stable = 0;
    public static final AccountBoundRequestHeaders INSTANCE = new AccountBoundRequestHeaders();
    public static final String EXPECTED_USER_ID = "X-Quittr-Expected-User-Id";
    public static final String CLIENT_SESSION_ID = "X-Quittr-Client-Session-Id";

    private AccountBoundRequestHeaders() {
    }
}
