/*
 * Sorts network failures into transport-level kinds, specific HTTP statuses, a catch-all for other
 * HTTP errors and an unknown fallback.
 */
package com.tortelix.bridavik.network.error;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 网络错误类型分类
 */
public enum NetworkErrorType {
    NETWORK_UNAVAILABLE,    // 网络不可用
    TIMEOUT,               // 请求超时
    DNS_ERROR,             // DNS解析错误
    IO_ERROR,              // IO错误
    BAD_REQUEST,           // 400 错误
    UNAUTHORIZED,          // 401 错误
    FORBIDDEN,             // 403 错误
    NOT_FOUND,             // 404 错误
    TOO_MANY_REQUESTS,     // 429 错误
    SERVER_ERROR,          // 服务器错误
    HTTP_ERROR,            // 其他HTTP错误
    UNKNOWN;               // 未知错误

    /**
     * Built once from values() and shared through getEntries, so callers don't allocate a new
     * array on every lookup.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
