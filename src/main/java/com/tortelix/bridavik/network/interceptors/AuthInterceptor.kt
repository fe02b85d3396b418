/*
 * Adds a bearer token to outgoing OkHttp requests. The token is read from EncryptedUserPreferences
 * on each call rather than cached, so a token that is saved or cleared later applies from the next
 * request on, without rebuilding the client.
 */
package com.tortelix.bridavik.network.interceptors

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import okhttp3.Interceptor
import okhttp3.Response

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 认证拦截器
 * 在请求还没有 Authorization 请求头时自动添加 Bearer token
 * 从 EncryptedUserPreferences 读取 token
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val encryptedUserPreferences: EncryptedUserPreferences
) : Interceptor {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val TOKEN_PREFIX = "Bearer "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 获取 token
        val token = encryptedUserPreferences.getAuthToken()

        // 如果有 token 且请求头中还没有 Authorization 头，则添加
        if (token.isNotEmpty() && originalRequest.headers["Authorization"] == null) {
            // A header the caller already set takes precedence, and an empty token adds nothing.
            // For example, the token "abc" becomes "Authorization: Bearer abc".
            val authenticatedRequest = originalRequest.newBuilder()
                .header(HEADER_AUTHORIZATION, TOKEN_PREFIX + token)
                .build()
            return chain.proceed(authenticatedRequest)
        }

        return chain.proceed(originalRequest)
    }
}
