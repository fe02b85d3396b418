/*
 * Refreshes the stored access and refresh token pair. It POSTs the current refresh token as a
 * Bearer header through either the regular or the quick Retrofit client. refreshToken and
 * refreshTokenQuick serialize on one mutex and share a single result cache, so callers that arrive
 * within two seconds for the same token generation reuse one network result instead of rotating
 * the token twice. executeRefresh wraps doRefreshToken, which checks after the call that the
 * stored refresh token did not change and writes new tokens only through a compare-and-replace on
 * the old one. Failures are mapped to FailureType by HTTP status, business code and an exact set
 * of server messages.
 */
package com.tortelix.bridavik.network.services

import android.util.Log
import com.tortelix.bridavik.data.models.SubscriptionSnapshot
import com.tortelix.bridavik.network.utils.ResponseParser
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.http.POST
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Header

@Singleton
class TokenRefreshService @Inject constructor(
    private val encryptedUserPreferences: EncryptedUserPreferences,
    @Named("transient_apps") private val retrofit: Retrofit,
    @Named("instant_synapse") private val launchValidationRetrofit: Retrofit
) {

    /**
     * This is the single refresh endpoint. It returns Response, so non-2xx statuses come back as
     * values whose error body can be read, not as thrown exceptions.
     */
    interface AuthApi {
        @POST("api/v1/auth/refresh")
        suspend fun refresh(@Header("Authorization") authorization: String): Response<ApiResponse<TokenPair>>
    }

    // 通用响应包装
    data class ApiResponse<T>(
        val code: Int,
        val message: String,
        val data: T?
    )

    // Token 数据
    data class TokenPair(
        @SerializedName("access_token")  val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("access_expires_at") val accessExpiresAt: String?,
        @SerializedName("refresh_expires_at") val refreshExpiresAt: String?,
        val subscription: SubscriptionSnapshot? = null
    )

    /**
     * Only UNAUTHORIZED means the server confirmed that the refresh credential itself is bad.
     * HTTP_ERROR also covers session changes and unclassified statuses.
     */
    enum class FailureType {
        NO_REFRESH_TOKEN,
        UNAUTHORIZED,
        SERVER_ERROR,
        HTTP_ERROR,
        EMPTY_BODY,
        NETWORK_ERROR
    }

    /**
     * Success carries no data because the new tokens are already persisted by the time it is
     * returned.
     */
    sealed class RefreshResult {
        data object Success : RefreshResult()
        data class Failure(
            val type: FailureType,
            val httpCode: Int? = null,
            val serverCode: Int? = null,
            val message: String? = null
        ) : RefreshResult()
    }

    // 延迟初始化 Auth API
    private val authApi: AuthApi by lazy {
        // The override is read on first access, so it must be assigned before any refresh. The
        // test constructor assigns it in its body, before the instance can be used.
        authApiOverride ?: retrofit.create(AuthApi::class.java)
    }

    // 快速刷新专用的 Auth API，走 launchValidationRetrofit
    private val quickAuthApi: AuthApi by lazy {
        quickAuthApiOverride ?: launchValidationRetrofit.create(AuthApi::class.java)
    }

    // 用于测试的覆写字段（null 时走 Hilt 注入路径）
    private var authApiOverride: AuthApi? = null
    private var quickAuthApiOverride: AuthApi? = null
    /**
     * This clock serves only the result-cache window; shouldRefreshToken reads Instant.now()
     * directly.
     */
    private var currentTimeMs: () -> Long = { System.currentTimeMillis() }

    /**
     * 测试用构造函数：注入替代的 Auth API 与时钟。
     */
    constructor(
        encryptedUserPreferences: EncryptedUserPreferences,
        authApi: AuthApi,
        quickAuthApi: AuthApi,
        nowMs: () -> Long
    ) : this(
        encryptedUserPreferences,
        testRetrofit(),
        testRetrofit()
    ) {
        this.authApiOverride = authApi
        this.quickAuthApiOverride = quickAuthApi
        this.currentTimeMs = nowMs
    }

    companion object {
        private const val TAG = "TokenRefreshService"
        /**
         * A cache entry counts as fresh while it is strictly less than this many milliseconds old.
         * For an entry stored at 10_000, a call at 11_999 reuses it, while a call at 12_000
         * refreshes again.
         */
        private const val RESULT_SHARE_WINDOW_MS = 2_000L

        // 只有认证库确认的无效/过期刷新令牌文案才判定为需要重新登录。
        // 刷新相关文案需要精确匹配，客户端不能把未知 401 退化为“重新登录”。
        private val CONFIRMED_REAUTH_MESSAGES = setOf(
            "刷新令牌无效或已过期",
            "缺少刷新令牌",
            "令牌格式错误"
        )

        /**
         * Retrofit.Builder.build requires a base URL. These instances only satisfy the primary
         * constructor, since both APIs come from the overrides.
         */
        private fun testRetrofit(): Retrofit =
            Retrofit.Builder()
                .baseUrl("https://example.test/")
                .build()
    }

    /**
     * Used for 2xx responses whose body reports a non-200 code or no data. UNAUTHORIZED also needs
     * httpCode 401. Business codes 400–499 and codes outside 400–599 both end as HTTP_ERROR, while
     * code 503 gives SERVER_ERROR.
     */
    private fun classifyBusinessFailure(businessCode: Int, message: String?, httpCode: Int): RefreshResult.Failure {
        val type = when {
            isConfirmedRefreshCredentialFailure(httpCode, message) -> FailureType.UNAUTHORIZED
            businessCode in 500..599 -> FailureType.SERVER_ERROR
            businessCode in 400..499 -> FailureType.HTTP_ERROR
            else -> FailureType.HTTP_ERROR
        }
        return RefreshResult.Failure(type = type, httpCode = httpCode, serverCode = businessCode, message = message)
    }

    /**
     * 刷新令牌状态管理
     */
    private val refreshMutex = Mutex()

    /**
     * Stores the last outcome together with the refresh token seen before the call and the one
     * stored after it. For example, if the token before is "A" and a success stores "B", a caller
     * now holding "B" gets that Success. After a failure, only callers still holding "A" match.
     */
    private data class RefreshResultCache(
        val result: RefreshResult,
        val timestampMs: Long,
        val refreshTokenBefore: String?,
        val refreshTokenAfter: String?) {

        fun isValid(nowMs: Long): Boolean = nowMs - timestampMs < RESULT_SHARE_WINDOW_MS

        // 刷新前的 Token 相同，或刷新成功后的新 Token 相同，都视为同一次刷新
        fun belongsTo(refreshToken: String?): Boolean =
            refreshToken == refreshTokenBefore ||
                (result is RefreshResult.Success && refreshToken == refreshTokenAfter)
    }

    @Volatile
    private var lastRefreshResultCache: RefreshResultCache? = null

    /**
     * 刷新入口。generation 为空时刷新当前 Token，否则刷新指定会话的 Token。
     */
    suspend fun refreshToken(
        generation: Pair<String, String>? = null
    ): RefreshResult = refreshMutex.withLock {
        // 使用锁内当前 Token 判断同代缓存，避免全局 Token 已轮换后旧 in-flight 结果继续被复用。
        val startedRefreshToken =
            if (generation == null) {
                // Without a generation, this reads the global refresh token; with one, the pair's
                // two strings select a stored session token.
                encryptedUserPreferences.getRefreshToken()
            } else {
                encryptedUserPreferences.getRefreshTokenForSession(
                    generation.first,
                    generation.second
                )
            }

        // A hit returns the earlier result without calling the server, including an earlier
        // Failure when the token has not changed.
        val cached = lastRefreshResultCache
        if (
            cached != null &&
            cached.isValid(currentTimeMs()) &&
            cached.belongsTo(startedRefreshToken)) {
            Log.d(TAG, "单飞命中缓存，复用最近一次刷新结果")
            cached.result
        } else {
            val result = executeRefresh(quick = false, refreshToken = startedRefreshToken)
            // refreshTokenAfter is always read from the global store, even for a generation
            // refresh. It records whatever token is stored after a success, a failure or a session
            // change.
            lastRefreshResultCache = RefreshResultCache(
                result = result,
                timestampMs = currentTimeMs(),
                refreshTokenBefore = startedRefreshToken,
                refreshTokenAfter = encryptedUserPreferences.getRefreshToken())
            result
        }
    }

    /**
     * 快速刷新：
     *
     * - 走 quickAuthApi（launchValidationRetrofit）
     * - 与 [refreshToken] 共用 refreshMutex + 2 秒结果缓存，避免并发重复刷新
     */
    suspend fun refreshTokenQuick(): RefreshResult = refreshMutex.withLock {
        // Uses the same single-flight logic as refreshToken but always against the global token,
        // so a quick refresh can reuse an entry from either entry point when the tokens match.
        val startedRefreshToken = encryptedUserPreferences.getRefreshToken()
        val cached = lastRefreshResultCache
        if (
            cached != null &&
            cached.isValid(currentTimeMs()) &&
            cached.belongsTo(startedRefreshToken)
        ) {
            Log.d(TAG, "快速刷新单飞命中缓存，复用最近一次刷新结果")
            cached.result
        } else {
            val result = executeRefresh(quick = true, refreshToken = startedRefreshToken)
            lastRefreshResultCache = RefreshResultCache(
                result = result,
                timestampMs = currentTimeMs(),
                refreshTokenBefore = startedRefreshToken,
                refreshTokenAfter = encryptedUserPreferences.getRefreshToken())
            result
        }
    }

    /**
     * Only IOException becomes NETWORK_ERROR. Any other exception propagates out of the caller's
     * withLock, which releases the mutex, and leaves the cache unchanged.
     */
    private suspend fun executeRefresh(quick: Boolean, refreshToken: String?): RefreshResult = try {
        doRefreshToken(quick, refreshToken)
    } catch (e: IOException) {
        Log.w(TAG, "Token刷新网络异常: ${e.javaClass.simpleName}")
        RefreshResult.Failure(
            type = FailureType.NETWORK_ERROR,
            httpCode = null,
            serverCode = null,
            message = "网络异常，无法刷新登录信息")
    }

    /**
     * Returned when the stored refresh token no longer matches the one sent, so callers can retry
     * instead of treating the outcome as a credential failure.
     */
    private fun sessionChanged(): RefreshResult.Failure =
        RefreshResult.Failure(FailureType.HTTP_ERROR, null, null, "登录会话已变更，请重试")

    /**
     * Leaves refreshMutex and the result cache untouched.
     */
    suspend fun clearTokens() {
        encryptedUserPreferences.clearAuthTokensForReauth()
    }

    /**
     * 检查Token是否需要刷新
     */
    suspend fun shouldRefreshToken(): Boolean {
        // 检查存储的Token过期时间
        val tokenExpiresAt = encryptedUserPreferences.getTokenExpiresAt()

        // A missing or empty expiry means no early refresh, while an unparsable one forces a
        // refresh below.
        if (tokenExpiresAt.isNullOrEmpty()) return false

        return try {
            val expiration = parseTokenExpiration(tokenExpiresAt)
            val now = Instant.now()

            // 提前5分钟刷新，避免Token在请求过程中过期
            val refreshBeforeExpiration = now.plusSeconds(300) // 5分钟

            // Refreshes within five minutes of expiry. With an expiry of 12:03 and now at 12:00,
            // the threshold is 12:05, so the result is true; an expiry of 12:06 gives false.
            expiration.isBefore(refreshBeforeExpiration)
        } catch (e: DateTimeParseException) {
            Log.w(TAG, "解析Token过期时间失败: $tokenExpiresAt (${e.javaClass.simpleName})")
            true // 解析失败时强制刷新
        }
    }

    /**
     * The steps run in order: reject an empty token, call the endpoint, confirm the stored token
     * is unchanged, then check the HTTP status, the body and the business code before persisting.
     */
    private suspend fun doRefreshToken(quick: Boolean, refreshToken: String?): RefreshResult {
        if (refreshToken.isNullOrEmpty()) {
            Log.w(TAG, "没有可用的刷新Token")
            return RefreshResult.Failure(
                type = FailureType.NO_REFRESH_TOKEN,
                httpCode = null,
                serverCode = null,
                message = "缺少刷新令牌")
        }

        // quick selects the launch-validation client, otherwise the regular client is used; the
        // tag only labels log lines.
        val api = if (quick) quickAuthApi else authApi
        val tag = if (quick) "快速刷新" else "刷新"
        // 使用 Authorization: Bearer <refresh_token> 方式刷新
        val response = api.refresh("Bearer $refreshToken")

        // Another refresh, a logout or a different session may have replaced the global token
        // during the suspended call, and in that case the response is discarded. A generation
        // refresh whose session token differs from the global one also returns here.
        if (encryptedUserPreferences.getRefreshToken() != refreshToken) {
            return sessionChanged()
        }

        val raw = response.raw()
        if (!raw.isSuccessful) {
            // 解析服务器返回的结构化错误信息，便于日志和用户提示区分原因
            return parseHttpFailure(response, quick)
        }

        val apiResponse = response.body()
        if (apiResponse == null) {
            Log.w(TAG, "$tag：响应体为空")
            return RefreshResult.Failure(
                type = FailureType.EMPTY_BODY,
                httpCode = raw.code,
                serverCode = raw.code,
                message = "刷新Token响应体为空")
        }

        val tokenData = apiResponse.data

        // Success needs both business code 200 and non-null data. Code 200 with null data goes to
        // classifyBusinessFailure and becomes HTTP_ERROR.
        if (apiResponse.code == 200 && tokenData != null) {
            // Missing expiry times are stored as empty strings, not null.
            val accessExpiresAt = tokenData.accessExpiresAt.orEmpty()
            val refreshExpiresAt = tokenData.refreshExpiresAt.orEmpty()
            val replaced = encryptedUserPreferences.replaceTokensForRefresh(
                expectedRefreshToken = refreshToken,
                accessToken = tokenData.accessToken,
                refreshToken = tokenData.refreshToken,
                accessExpiresAt = accessExpiresAt,
                refreshExpiresAt = refreshExpiresAt)
            // The replace is conditioned on the old refresh token. A rotation that slips in after
            // the earlier check therefore still yields sessionChanged instead of overwriting newer
            // tokens.
            if (!replaced) return sessionChanged()
            Log.d(TAG, "$tag：成功")
            return RefreshResult.Success
        } else {
            Log.w(TAG, "$tag：失败：${apiResponse.code} ${apiResponse.message}")
            return classifyBusinessFailure(
                businessCode = apiResponse.code,
                message = apiResponse.message,
                httpCode = raw.code
            )
        }
    }

    /**
     * For example, status 401 with the message " 缺少刷新令牌 " matches the set after trimming and is
     * UNAUTHORIZED. Status 401 with any other message, or a null one, is not.
     */
    private fun isConfirmedRefreshCredentialFailure(httpCode: Int, message: String?): Boolean =
        // HTTP 401 是请求鉴权边界，但 message 仍必须是认证库明确文案，才能判定为无限重试免疫。
        httpCode == 401 && message?.trim() in CONFIRMED_REAUTH_MESSAGES

    /**
     * 解析 HTTP 失败响应，记录服务器返回的错误码与消息，
     * 并映射为失败类型。
     */
    private fun parseHttpFailure(response: Response<ApiResponse<TokenPair>>, quick: Boolean = false): RefreshResult.Failure {
        val httpCode = response.raw().code
        // If reading the error body fails, rawBody is null, and the result still carries the
        // status code.
        val rawBody = try {
            response.errorBody()?.string()
        } catch (_: Exception) {
            null
        }
        val serverMessage = ResponseParser.extractServerMessage(rawBody)
        val serverCode = ResponseParser.extractServerCode(rawBody, httpCode)

        val tag = if (quick) "快速刷新" else "刷新"
        Log.w(
            TAG,
            "$tag：HTTP失败 httpCode=$httpCode serverCode=$serverCode message=${serverMessage ?: "(空)"} raw=${rawBody ?: "(空)"}"
        )

        // Precedence runs from a confirmed credential failure to a 5xx status or 5xx server code.
        // For example, HTTP 400 with body code 503 is SERVER_ERROR, and every other status is
        // HTTP_ERROR.
        val type = when {
            isConfirmedRefreshCredentialFailure(httpCode, serverMessage) -> FailureType.UNAUTHORIZED
            httpCode in 500..599 || serverCode in 500..599 -> FailureType.SERVER_ERROR
            httpCode in 400..499 -> FailureType.HTTP_ERROR
            else -> FailureType.HTTP_ERROR
        }

        return RefreshResult.Failure(
            type = type,
            httpCode = httpCode,
            serverCode = serverCode,
            message = serverMessage
        )
    }

    /**
     * Instant.parse is tried first. If it throws, the text is parsed as an OffsetDateTime, such as
     * one ending in "+08:00", and a failure there throws DateTimeParseException up to
     * shouldRefreshToken.
     */
    private fun parseTokenExpiration(value: String): Instant =
        runCatching { Instant.parse(value) }.getOrElse { OffsetDateTime.parse(value).toInstant() }

}
