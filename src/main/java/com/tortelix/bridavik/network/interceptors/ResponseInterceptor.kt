/*
 * Sits in the OkHttp chain to retry failed calls, refresh the bearer token on a 401, and rewrite
 * error bodies into one JSON shape. intercept strips the expected-user guard header. It then makes
 * a single pass for the listed POSTs, or loops over at most two attempts for everything else. Each
 * response goes through handleResponse, which dispatches on the status code. A 401 blocks the
 * calling thread while TokenRefreshService refreshes, then replays the request with the token
 * stored for the expected user and session. Error branches end in
 * createErrorResponseWithServerMessage, which keeps status and headers but may replace the body,
 * so later retry decisions still see the real code.
 */
package com.tortelix.bridavik.network.interceptors

import android.util.Log
import com.google.gson.JsonParser
import com.tortelix.bridavik.network.services.TokenRefreshService
import com.tortelix.bridavik.network.utils.ResponseParser
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 响应拦截器
 * 功能：
 * 1. 处理HTTP错误响应
 * 2. 自动重试机制
 * 3. Token过期处理
 * 4. 统一错误转换
 */
@Singleton
class ResponseInterceptor @Inject constructor(
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val tokenRefreshService: TokenRefreshService
) : Interceptor {
    
    companion object {
        private const val TAG = "ResponseInterceptor"
        /**
         * Counts retries, not attempts: the loop runs attempts 0 and 1, so a request is sent at
         * most twice by the loop, and a 401 replay inside handleResponse adds its own send.
         */
        private const val MAX_RETRY_COUNT = 1
        /**
         * Base wait per retry; sleepBeforeRetry multiplies it by the retry number and caps it at
         * MAX_RETRY_DELAY_MS, so the single retry waits 500 ms.
         */
        private const val RETRY_DELAY_MS = 500L
        private const val MAX_RETRY_DELAY_MS = 1500L
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val TOKEN_PREFIX = "Bearer "
    }
    
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        // The guard header names the user the caller expected to be signed in. It is read here and
        // removed before sending, so the server never sees it, and accountChanged and
        // sessionChanged compare against it.
        val expectedUserId = request.headers["X-Quittr-Expected-User-Id"]
        val requestWithoutGuard = request.newBuilder()
            .removeHeader("X-Quittr-Expected-User-Id")
            .build()
        // Listed POSTs are never replayed after an exception or a 5xx. They get one send,
        // exceptions propagate unchanged, and only a 401 goes through token refresh.
        if (shouldAvoidWriteReplay(requestWithoutGuard)) {
            return interceptWithoutRetry(chain, requestWithoutGuard, expectedUserId)
        }
        
        var response: okhttp3.Response? = null
        // rawResponse is kept apart from response because handleResponse may return a new Response
        // built from it; both are closed before a retry.
        var rawResponse: okhttp3.Response? = null
        var lastException: IOException? = null
        
        for (attempt in 0..MAX_RETRY_COUNT) {
            try {
                rawResponse = chain.proceed(requestWithoutGuard)
                response = rawResponse
                response = handleResponse(response, chain, expectedUserId)

                // Returns on success or on a code that is not retryable. A retryable code (408,
                // 429, 5xx) falls through to the sleep below, with the rewritten response still
                // held.
                if (response.isSuccessful || !shouldRetry(response.code)) {
                    return response
                }
                
            } catch (e: IOException) {
                // Only the first failure is logged, by method, path and exception class, so a
                // retry that fails again stays quiet.
                lastException = e
                if (attempt == 0) {
                    Log.w(TAG, "网络请求失败: ${requestWithoutGuard.method} ${requestWithoutGuard.url.encodedPath} - ${e.javaClass.simpleName}")
                }
                
                // A false result stops the loop. An UnknownHostException never returns here,
                // because handleRetryException throws out of intercept instead.
                if (!handleRetryException(e, requestWithoutGuard)) {
                    break
                }
            }
            
            // A retry happens only while attempts remain and the sleep was not interrupted. On an
            // interrupt the loop breaks and the current retryable response, if any, is returned.
            if (attempt < MAX_RETRY_COUNT && sleepBeforeRetry(attempt + 1)) {
                response?.close()
                rawResponse?.close()
                // Nulling both means that if the retry then throws, response stays null and the
                // exception is thrown. Example: attempt 0 gets a 503, attempt 1 throws
                // SocketTimeoutException, so intercept throws that exception rather than returning
                // the 503.
                response = null
                rawResponse = null
                continue
            } else {
                break
            }
        }
        
        // 如果所有重试都失败了，抛出最后的异常
        return response ?: throw lastException ?: IOException("网络请求失败，已达到最大重试次数")
    }
    
    /**
     * 处理HTTP响应
     */
    private fun handleResponse(response: okhttp3.Response, chain: Interceptor.Chain, expectedUserId: String?): okhttp3.Response {
        val responseCode = response.code
        
        // 记录响应信息
        logResponse(response)

        // Every non-2xx response has already been logged by this point. A 2xx response is returned
        // untouched, body included.
        if (responseCode in 200..299) {
            return response
        }
        
        return when {
            responseCode == 200 || responseCode == 201 || responseCode == 204 -> {
                // 成功响应，直接返回
                response
            }
            
            // This is the only branch that sends another request; the other branches only rewrite
            // the body.
            responseCode == 401 -> {
                // 未授权，尝试刷新token
                handleUnauthorized(response, chain, expectedUserId)
            }

            responseCode == 403 -> {
                // 禁止访问
                createErrorResponseWithServerMessage(response, "访问被禁止，请检查权限")
            }

            responseCode == 404 -> {
                // 资源不存在
                createErrorResponseWithServerMessage(response, "请求的资源不存在")
            }

            responseCode == 402 -> {
                handleSubscriptionRequired(response)
            }

            responseCode == 429 -> {
                // 请求过于频繁
                createErrorResponseWithServerMessage(response, "请求过于频繁，请稍后再试")
            }

            // The rewritten response keeps its 5xx code, so the loop in intercept still treats it
            // as retryable.
            responseCode in 500..599 -> {
                // 服务器错误（由重试机制处理）
                createErrorResponseWithServerMessage(response, "服务器内部错误，请稍后重试")
            }

            else -> {
                // 其他错误，统一处理
                createErrorResponseWithServerMessage(response, "请求失败，错误代码：$responseCode")
            }
        }
    }

    /**
     * A 402 gets its own default message but the same body rewrite as other errors.
     */
    private fun handleSubscriptionRequired(response: okhttp3.Response): okhttp3.Response {
        return createErrorResponseWithServerMessage(response, "订阅已过期，请前往订阅页")
    }

    /**
     * 处理401未授权响应
     */
    private fun handleUnauthorized(response: okhttp3.Response, chain: Interceptor.Chain, expectedUserId: String?): okhttp3.Response {
        val originalRequest = response.request
        // Checked before refreshing, so a request made for a previous account or session does not
        // trigger a refresh for the current one.
        if (accountChanged(expectedUserId) || sessionChanged(originalRequest, expectedUserId)) {
            return createErrorResponseWithServerMessage(response, "账号已切换，请重新发起请求")
        }
        val refreshResult = refreshToken()
        
        return handleRefreshResult(response, chain, originalRequest, expectedUserId, refreshResult)
    }

    /**
     * 刷新Token
     * 委托给TokenRefreshService实现刷新逻辑
     */
    private fun refreshToken(): TokenRefreshService.RefreshResult {
        // runBlocking ties up the OkHttp thread for the whole refresh, and withTimeout bounds that
        // at 3000 ms.
        return runBlocking {
            try {
                // 使用withTimeout限制阻塞时间
                withTimeout(3000L) {
                    tokenRefreshService.refreshToken()
                }
            } catch (e: Throwable) {
                // Any throwable, including the timeout from withTimeout, becomes an HTTP_ERROR
                // failure, which handleRefreshResult handles by keeping the login state.
                Log.w(TAG, "刷新Token失败: ${e.javaClass.simpleName}")
                TokenRefreshService.RefreshResult.Failure(
                    type = TokenRefreshService.FailureType.HTTP_ERROR,
                    message = "网络异常，无法刷新登录信息"
                )
            }
        }
    }

    private fun handleRefreshResult(
        response: okhttp3.Response,
        chain: Interceptor.Chain,
        originalRequest: Request,
        expectedUserId: String?,
        refreshResult: TokenRefreshService.RefreshResult
    ): okhttp3.Response {
        // Checked again because the account or session may change during the refresh, which can
        // block for up to 3 s.
        if (accountChanged(expectedUserId) || sessionChanged(originalRequest, expectedUserId)) {
            return createErrorResponseWithServerMessage(response, "账号已切换，请重新发起请求")
        }
        return when (refreshResult) {
            is TokenRefreshService.RefreshResult.Success -> {
                // Token刷新成功，重试原请求
                val sessionId = originalRequest.headers["X-Quittr-Client-Session-Id"]
                // With both a session header and an expected user, the token is looked up for that
                // session. Otherwise refreshedTokenFor picks it by user, or takes the current
                // token when no user is expected.
                val newToken = if (sessionId != null && expectedUserId != null) {
                    encryptedUserPreferences.getAuthTokenForSession(expectedUserId, sessionId)
                } else {
                    refreshedTokenFor(expectedUserId)
                }
                // No stored token means the user or session was signed out or replaced in the
                // meantime, so the 401 is answered like an account switch.
                if (newToken == null) {
                    return createErrorResponseWithServerMessage(response, "账号已切换，请重新发起请求")
                }
                
                try {
                    // The 401 must be closed first: OkHttp refuses a second proceed() while the
                    // previous response is open.
                    response.close()
                    val retriedRequest = originalRequest.newBuilder()
                        .removeHeader(HEADER_AUTHORIZATION)
                        .addHeader(HEADER_AUTHORIZATION, TOKEN_PREFIX + newToken)
                        .build()
                    
                    // The replayed response is returned as-is and not passed back through
                    // handleResponse, so a second 401 does not trigger another refresh.
                    chain.proceed(retriedRequest)
                } catch (retryException: Exception) {
                    Log.e(TAG, "重试请求失败: ${retryException.javaClass.simpleName}")
                    createErrorResponseWithServerMessage(response, "登录已过期，请重新登录")
                }
            }
            
            is TokenRefreshService.RefreshResult.Failure -> {
                // The failure type decides whether stored credentials are wiped. Only UNAUTHORIZED
                // or NO_REFRESH_TOKEN clears them; network, server, empty-body and HTTP failures
                // keep the user signed in.
                when (refreshResult.type) {
                    TokenRefreshService.FailureType.UNAUTHORIZED,
                    TokenRefreshService.FailureType.NO_REFRESH_TOKEN -> {
                        // token无效，清理所有认证信息
                        val message = refreshResult.message?.takeIf { it.isNotBlank() } ?: "登录已过期，请重新登录"
                        Log.w(TAG, "Token无效，清除登录态: ${refreshResult.type}")
                        try {
                            // A failure to clear is logged and ignored, so the caller still gets
                            // the error response.
                            encryptedUserPreferences.clearAuthTokensForReauth()
                        } catch (clearException: Exception) {
                            Log.e(TAG, "清除认证信息失败: ${clearException.javaClass.simpleName}")
                        }

                        createErrorResponseWithServerMessage(response, message)
                    }
                    
                    TokenRefreshService.FailureType.NETWORK_ERROR,
                    TokenRefreshService.FailureType.SERVER_ERROR,
                    TokenRefreshService.FailureType.EMPTY_BODY,
                    TokenRefreshService.FailureType.HTTP_ERROR -> {
                        // In both failure branches, a non-blank message from the refresh result
                        // wins over the default text.
                        val message = refreshResult.message?.takeIf { it.isNotBlank() } ?: "服务器暂时无法刷新登录信息，请稍后重试"
                        Log.w(TAG, "Token刷新失败(保留登录态): ${refreshResult.type}")
                        createErrorResponseWithServerMessage(response, message)
                    }
                }
            }
        }
    }

    private fun accountChanged(expectedUserId: String?): Boolean {
        // Without a guard header there is nothing to compare, so the account counts as unchanged.
        if (expectedUserId == null) return false
        return encryptedUserPreferences.getUserId() != expectedUserId
    }

    private fun sessionChanged(request: Request, expectedUserId: String?): Boolean {
        val sessionId = request.headers["X-Quittr-Client-Session-Id"] ?: return false
        // A session header with no expected user counts as a changed session. So does a session
        // header with no token stored for that user and session.
        return expectedUserId == null ||
            encryptedUserPreferences.getAuthTokenForSession(expectedUserId, sessionId) == null
    }

    private fun refreshedTokenFor(expectedUserId: String?): String? {
        // Without an expected user, the current token is used.
        return if (expectedUserId == null) {
            encryptedUserPreferences.getAuthToken()
        } else {
            encryptedUserPreferences.getAuthTokenForUser(expectedUserId)
        }
    }

    private fun interceptWithoutRetry(
        chain: Interceptor.Chain,
        request: Request,
        expectedUserId: String?
    ): okhttp3.Response {
        val response = chain.proceed(request)
        // Only a 401 is handled here. Other errors come back with their raw server body, not the
        // unified JSON.
        return if (response.code == 401) {
            handleResponse(response, chain, expectedUserId)
        } else {
            response
        }
    }

    private fun shouldAvoidWriteReplay(request: Request): Boolean {
        // Only POSTs to these exact encoded paths qualify; encodedPath excludes the query string.
        if (request.method != "POST") return false
        return when (request.url.encodedPath) {
            "/api/v1/users/login/email-code",
            "/api/v1/users/login-methods/email",
            "/api/v1/users/third-party/bind",
            "/api/v1/users/profiles/me/avatar" -> true
            else -> false
        }
    }
    
    /**
     * 判断是否应该重试
     */
    private fun shouldRetry(responseCode: Int): Boolean {
        return when (responseCode) {
            408 -> true // 请求超时
            // A 429 is retried once after the fixed 500 ms wait; no Retry-After header is read.
            429 -> true // 请求过于频繁（有限重试）
            in 500..599 -> true // 服务器错误
            else -> false
        }
    }
    
    /**
     * 处理重试异常
     */
    private fun handleRetryException(e: IOException, request: Request): Boolean {
        return when {
            // Every IOException except UnknownHostException is retried. An UnknownHostException is
            // logged with the host and thrown as NetworkUnavailableException.
            shouldRetryOnException(e) -> true
            
            e is UnknownHostException -> {
                Log.e(TAG, "DNS解析失败: ${request.url.host}")
                throw NetworkUnavailableException("无法连接到服务器，请检查网络连接")
            }
            
            e is ConnectException -> {
                Log.e(TAG, "连接被拒绝: ${request.url.encodedPath}")
                throw NetworkUnavailableException("网络连接失败，请检查网络设置")
            }
            
            e is SocketTimeoutException -> {
                Log.e(TAG, "连接超时: ${request.url.encodedPath}")
                throw NetworkUnavailableException("网络连接超时，请稍后重试")
            }
            
            else -> false
        }
    }
    
    /**
     * 判断异常是否应该重试
     */
    private fun shouldRetryOnException(e: IOException): Boolean {
        // 临时网络异常可以重试
        return when {
            e is SocketTimeoutException -> true
            e is UnknownHostException -> false // DNS解析失败不重试
            else -> true // 其他异常重试
        }
    }
    
    /**
     * 重试前等待
     */
    private fun sleepBeforeRetry(attempt: Int): Boolean {
        return try {
            // Example: retry 1 waits min(500 × 1, 1500) = 500 ms; retry 3 would reach the 1500 ms
            // cap.
            val delay = minOf(RETRY_DELAY_MS * attempt, MAX_RETRY_DELAY_MS)
            Thread.sleep(delay)
            true
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so code further up the stack still sees it; returning
            // false ends the retry loop.
            Thread.currentThread().interrupt()
            false
        }
    }
    
    /**
     * 记录响应信息
     */
    private fun logResponse(response: okhttp3.Response) {
        val request = response.request
        val responseCode = response.code
        
        if (!response.isSuccessful) {
            // Time between sending the request and receiving the response headers, taken from
            // OkHttp's own timestamps.
            val responseTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
            Log.w(TAG, "${request.method} ${request.url.encodedPath} -> $responseCode (${responseTime}ms)")
        }
    }
    
    /**
     * 记录详细的响应内容（仅文本内容）
     */
    private fun logDetailedResponse(response: okhttp3.Response) {
        try {
            val responseBody = response.body
            if (responseBody != null) {
                val source = responseBody.source()
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                
                val mediaType = responseBody.contentType()
                if (mediaType != null && isTextContent(mediaType.toString())) {
                    val content = buffer.clone().readUtf8()

                    // 限制日志长度，避免过大的日志
                    val logContent = if (content.length > 500) {
                        "${content.take(500)}... [截断]"
                    } else {
                        content
                    }

                    Log.d(TAG, "响应内容: $logContent")
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "记录响应详情失败", e)
        }
    }
    
    /**
     * 判断是否为文本内容
     */
    private fun isTextContent(mediaType: String): Boolean {
        return mediaType.contains("text/", ignoreCase = true) ||
                mediaType.contains("application/json", ignoreCase = true) ||
                mediaType.contains("application/xml", ignoreCase = true) ||
                mediaType.contains("application/x-www-form-urlencoded", ignoreCase = true)
    }
    
    /**
     * 使用服务器返回的错误信息创建错误响应，如果服务器没有返回则使用默认消息
     * IM接口和打卡上报的409冲突响应原样返回
     * 
     * @param originalResponse 原始响应（包含可能的服务器错误信息）
     * @param defaultMessage 当服务器没有返回错误信息时使用的默认消息
     * @return 新的错误响应，优先使用服务器错误信息
     */
    private fun createErrorResponseWithServerMessage(
        originalResponse: okhttp3.Response,
        defaultMessage: String
    ): okhttp3.Response {
        // Only a 409 on the check-in report POST counts as an idempotent conflict. A 409 elsewhere
        // is rewritten like other errors, unless its code is a word (below).
        val isCheckInIdempotentConflict = originalResponse.code == 409 &&
            originalResponse.request.method == "POST" &&
            originalResponse.request.url.encodedPath == "/api/v1/leaderboard/current_abstinence_streak_rank/reports"
        // A code in words ("proactive_protection_conflict") is the caller's to read, and the
        // unified JSON holds only a number, so such a body is kept too.
        val wordCode = runCatching { JsonParser.parseString(originalResponse.peekBody(Long.MAX_VALUE).string()).asJsonObject["code"].asJsonPrimitive.isString }.getOrDefault(false)
        // peekBody reads a copy without consuming the body, so a response passed through here
        // still carries its full original body. A body that is not a JSON object with a code field
        // makes wordCode false.
        if (originalResponse.request.url.encodedPath.startsWith("/api/v1/im/") || isCheckInIdempotentConflict || wordCode) {
            return originalResponse
        }
        // The server's own message and code win; the caller's default text appears only when no
        // server message is found.
        val serverMessage = ResponseParser.extractServerMessage(originalResponse) ?: defaultMessage
        val serverCode = ResponseParser.extractServerCode(originalResponse)
        
        val errorResponseBody = ResponseParser.createErrorResponseJson(
            code = serverCode,
            message = serverMessage
        )
        
        // Only the body is swapped: status code, headers and request stay, and the new body reuses
        // the original content type.
        return originalResponse.newBuilder()
            .body(errorResponseBody.toResponseBody(originalResponse.body?.contentType()))
            .build()
    }
    
}
