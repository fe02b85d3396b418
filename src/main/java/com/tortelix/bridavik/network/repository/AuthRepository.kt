/*
 * A singleton repository sends authentication and user-account requests through Retrofit and
 * returns each outcome as a NetworkResult, by running every request block inside BaseRepository's
 * safeApiCall or safeApiCallWithRetry. Three AuthApi proxies, built lazily from three differently
 * qualified Retrofit instances, share the validate endpoint, while one UsersApi proxy covers
 * third-party login, register and bind, phone codes, email binding, login methods and account
 * lookup or deletion. Every block unwraps the Response the same way: an HTTP 2xx with envelope
 * code 200 yields the data, and other outcomes throw either IllegalStateException with a readable
 * message or HttpException. Login-method calls take a LoginMethodsSession snapshot first and turn
 * it into headers, so a later change of the stored session stops the request.
 */
package com.tortelix.bridavik.network.repository

import android.util.Log
import com.tortelix.bridavik.data.models.EmailCodeRequest
import com.tortelix.bridavik.data.models.LoginData
import com.tortelix.bridavik.data.models.OnboardingAnswer
import com.tortelix.bridavik.data.models.RegisterData
import com.tortelix.bridavik.network.adapters.StringToLongAdapter
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.utils.ResponseParser
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 认证仓库
 * 处理用户认证相关的网络请求
 */
@Singleton
class AuthRepository @Inject constructor(
    private val retrofit: Retrofit, // 使用标准retrofit进行常规请求
    @Named("launchValidationFast") private val launchValidationFastRetrofit: Retrofit, // 启动验证快速Retrofit
    @Named("launchValidationRetry") private val launchValidationRetryRetrofit: Retrofit, // 启动验证重试Retrofit
    networkErrorHandler: NetworkErrorHandler,
    private val sessionPreferences: EncryptedUserPreferences
) : BaseRepository(networkErrorHandler) {

    /**
     * validateRequestIdGenerator is shared by validateTokenFast and validateTokenRetry, so ids
     * keep rising across both kinds of call. A fast call taking 1 and a retry call taking 2 can
     * then be told apart in the warning logs. AtomicInteger gives each concurrent caller a
     * distinct id without locking.
     */
    companion object {
        private const val TAG = "AuthRepository"

        // 原子请求ID生成器，用于调试和日志追踪
        private val validateRequestIdGenerator = AtomicInteger(0)
    }

    /**
     * 通用API响应数据类
     */
    data class ApiResponse<T>(
        val code: Int,
        val message: String,
        val data: T?
    )

    /**
     * 第三方登录请求数据类
     */
    data class ThirdPartyLoginRequest(
        val platform: String,
        val uid: String,
        @SerializedName("third_party_access_token") val thirdPartyAccessToken: String
    )

    /**
     * 第三方注册请求数据类
     */
    data class ThirdPartyRegisterRequest(
        val platform: String,
        val uid: String,
        val name: String,
        val iconurl: String,
        @SerializedName("third_party_access_token") val thirdPartyAccessToken: String,
        // 以下为可选字段
        @SerializedName("channel_code") val channelCode: String? = null,
        @SerializedName("nick_name") val nickName: String? = null,
        val age: Int? = null,
        val gender: String? = null,
        @SerializedName("query_annual") val queryAnnual: String? = null,
        @SerializedName("onboarding_answers") val onboardingAnswers: List<OnboardingAnswer>? = null
    )

    /**
     * 第三方账户绑定请求数据类
     */
    data class ThirdPartyBindRequest(
        val platform: String,
        val uid: String,
        val name: String,
        val iconurl: String,
        @SerializedName("third_party_access_token") val thirdPartyAccessToken: String
    )

    /**
     * 手机号验证码发送请求
     */
    data class SendPhoneCodeRequest(
        val phone: String
    )

    /**
     * 手机号验证码校验请求
     */
    data class VerifyPhoneCodeRequest(
        val phone: String,
        val code: String
    )

    /**
     * 常规认证 API
     */
    private val authApi: AuthApi by lazy {
        /**
         * The proxy is built on first access from the unqualified Retrofit instance and then
         * reused for revoke and validateToken.
         */
        retrofit.create(AuthApi::class.java)
    }

    /**
     * 快速验证 API
     */
    private val fastValidationAuthApi: AuthApi by lazy {
        // This proxy is built from the "launchValidationFast" Retrofit instance, so
        // validateTokenFast gets whatever client settings that instance carries, while the
        // endpoint stays the same.
        launchValidationFastRetrofit.create(AuthApi::class.java)
    }

    /**
     * 重试验证 API
     */
    private val retryValidationAuthApi: AuthApi by lazy {
        // This proxy is built from the "launchValidationRetry" Retrofit instance and is used only
        // by validateTokenRetry.
        launchValidationRetryRetrofit.create(AuthApi::class.java)
    }

    /**
     * The proxy is internal rather than private, so code in the same module can reach the UsersApi
     * proxy directly. All the user endpoints below go through it.
     */
    internal val usersApi: UsersApi by lazy {
        retrofit.create(UsersApi::class.java)
    }

    /**
     * Auth API接口定义
     */
    interface AuthApi {
        /**
         * Neither AuthApi call sends a body or per-call headers, and both expect an envelope whose
         * data is Unit.
         */
        @POST("api/v1/auth/revoke")
        suspend fun revoke(): Response<ApiResponse<Unit>>

        /**
         * One endpoint is served by three proxies. Which Retrofit instance a caller picks decides
         * only the client configuration used, not the request.
         */
        @POST("api/v1/auth/validate")
        suspend fun validate(): Response<ApiResponse<Unit>>
    }

    /**
     * Users API接口定义
     */
    interface UsersApi {
        @POST("api/v1/users/third-party/login")
        suspend fun thirdPartyLogin(@Body request: ThirdPartyLoginRequest): Response<ApiResponse<LoginData>>

        @POST("api/v1/users/third-party/register")
        suspend fun thirdPartyRegister(@Body request: ThirdPartyRegisterRequest): Response<ApiResponse<RegisterData>>

        /**
         * An empty header map, as loginMethodHeaders returns for a null session, adds no headers
         * to the request.
         */
        @POST("api/v1/users/third-party/bind")
        suspend fun bindThirdParty(
            @Body request: ThirdPartyBindRequest,
            @HeaderMap headers: Map<String, String>
        ): Response<ApiResponse<Unit>>

        @POST("api/v1/users/phone/code/send")
        suspend fun sendPhoneCode(@Body request: SendPhoneCodeRequest): Response<ApiResponse<Unit>>

        @POST("api/v1/users/phone/code/verify")
        suspend fun verifyPhoneCode(@Body request: VerifyPhoneCodeRequest): Response<ApiResponse<Unit>>

        /**
         * As with bindThirdParty, the headers come from loginMethodHeaders.
         */
        @POST("api/v1/users/login-methods/email")
        suspend fun bindEmail(
            @Body request: EmailCodeRequest,
            @HeaderMap headers: Map<String, String>
        ): Response<ApiResponse<Unit>>

        /**
         * The response data is a list of LoginMethod, each with a provider and an optional masked
         * identifier.
         */
        @GET("api/v1/users/login-methods")
        suspend fun getLoginMethods(@HeaderMap headers: Map<String, String>): Response<ApiResponse<List<LoginMethod>>>

        /**
         * userId is substituted into the path as given. UserDetail's userId is parsed back to Long
         * by StringToLongAdapter.
         */
        @GET("api/v1/users/{user_id}")
        suspend fun getUser(@Path("user_id") userId: String): Response<ApiResponse<UserDetail>>

        @GET("api/v1/users/detail")
        suspend fun getCurrentUserDetail(): Response<ApiResponse<UserDetailResponse>>

        /**
         * The request is sent as a DELETE with the user id in the path and no body.
         */
        @DELETE("api/v1/users/closure/{user_id}")
        suspend fun deleteAccount(@Path("user_id") userId: String): Response<ApiResponse<Unit>>
    }

    /**
     * 第三方登录
     */
    suspend fun thirdPartyLogin(platform: String, uid: String, thirdPartyAccessToken: String): NetworkResult<LoginData> {
        // The request goes through safeApiCallWithRetry with arguments 2 and 800L, the same values
        // thirdPartyRegister passes.
        return safeApiCallWithRetry(2, 800L) {
            val response = usersApi.thirdPartyLogin(
                ThirdPartyLoginRequest(platform, uid, thirdPartyAccessToken)
            )

            // Only an HTTP 2xx with envelope code 200 and non-null data returns LoginData. For
            // example, HTTP 200 carrying {"code":403,"message":"m"} throws
            // IllegalStateException("m").
            if (response.isSuccessful) {
                val apiResponse = response.body()
                when {
                    apiResponse != null && apiResponse.code == 200 -> {
                        val loginData = apiResponse.data
                        if (loginData != null) {
                            loginData
                        } else {
                            throw IllegalStateException("响应数据为空")
                        }
                    }
                    else -> {
                        throw IllegalStateException(apiResponse?.message ?: "响应体为空")
                    }
                }
            } else {
                // 对于4xx错误，提取错误消息并抛出IllegalStateException
                // 其他错误抛出HttpException
                val statusCode = response.code()
                // A 4xx status becomes IllegalStateException with the server's parsed message, or
                // the generic fallback. Any other non-2xx status, such as 502, becomes
                // HttpException.
                if (statusCode in 400..499) {
                    val errorMessage = extractErrorMessage(response)
                    throw IllegalStateException(errorMessage)
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 第三方注册
     */
    suspend fun thirdPartyRegister(
        platform: String,
        uid: String,
        name: String,
        iconurl: String,
        thirdPartyAccessToken: String,
        channelCode: String? = null,
        nickName: String? = null,
        age: Int? = null,
        gender: String? = null,
        queryAnnual: String? = null,
        onboardingAnswers: List<OnboardingAnswer>? = null
    ): NetworkResult<RegisterData> {
        // The same retry arguments and the same response mapping as thirdPartyLogin are used. The
        // only differences are the richer body and the RegisterData result.
        return safeApiCallWithRetry(2, 800L) {
            val response = usersApi.thirdPartyRegister(
                ThirdPartyRegisterRequest(platform, uid, name, iconurl, thirdPartyAccessToken, channelCode, nickName, age, gender, queryAnnual, onboardingAnswers)
            )

            // An envelope code of 200 with data set to null still fails, with the "empty data"
            // message.
            if (response.isSuccessful) {
                val apiResponse = response.body()
                when {
                    apiResponse != null && apiResponse.code == 200 -> {
                        val registerData = apiResponse.data
                        if (registerData != null) {
                            registerData
                        } else {
                            throw IllegalStateException("响应数据为空")
                        }
                    }
                    else -> {
                        throw IllegalStateException(apiResponse?.message ?: "响应体为空")
                    }
                }
            } else {
                // 对于4xx错误，提取错误消息并抛出IllegalStateException
                // 其他错误抛出HttpException
                val statusCode = response.code()
                if (statusCode in 400..499) {
                    val errorMessage = extractErrorMessage(response)
                    throw IllegalStateException(errorMessage)
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 撤销Token
     */
    suspend fun revokeToken(): NetworkResult<Unit> {
        // Plain safeApiCall is used here, so there is no retry. Unlike login, every non-2xx
        // status, including 4xx, becomes HttpException and no error body is parsed.
        return safeApiCall {
            val response = authApi.revoke()

            if (response.isSuccessful) {
                val apiResponse = response.body()
                when {
                    // The null-safe comparison lets a null body skip the first two branches and
                    // reach the "empty body" exception.
                    apiResponse?.code == 200 -> Unit
                    apiResponse != null -> throw IllegalStateException(apiResponse.message)
                    else -> throw IllegalStateException("响应体为空")
                }
            } else {
                throw HttpException(response)
            }
        }
    }

    /**
     * 验证Token
     */
    suspend fun validateToken(): NetworkResult<Boolean> {
        // Validation is retried through safeApiCallWithRetry with arguments 2 and 500L. The result
        // is true for a valid token and false for an invalid one.
        return safeApiCallWithRetry(2, 500L) {
            val response = authApi.validate()

            if (response.isSuccessful) {
                val apiResponse = response.body()
                when {
                    apiResponse?.code == 200 -> true
                    // Only envelope code 401 inside an HTTP 2xx yields false. An HTTP 401 status
                    // takes the else branch below and throws HttpException instead of returning
                    // false.
                    apiResponse?.code == 401 -> false
                    apiResponse != null -> throw IllegalStateException("Token验证失败：${apiResponse.message}")
                    else -> throw IllegalStateException("响应体为空")
                }
            } else {
                throw HttpException(response)
            }
        }
    }

    /**
     * 验证Token（快速版本，用于启动验证）
     */
    suspend fun validateTokenFast(): NetworkResult<Boolean> {
        // This path makes a single attempt through safeApiCall using the fast proxy. It maps the
        // envelope codes the same way as validateToken.
        return safeApiCall {
            // The id is taken before the request, so a call that fails with no response still uses
            // up a number.
            val requestId = validateRequestIdGenerator.incrementAndGet()
            val response = fastValidationAuthApi.validate()

            if (response.isSuccessful) {
                val apiResponse = response.body()
                when {
                    apiResponse?.code == 200 -> true
                    apiResponse?.code == 401 -> false
                    apiResponse != null -> {
                        // Only unexpected envelope codes are logged. A 200, a 401 or an HTTP error
                        // writes nothing here.
                        Log.w(TAG, "第一次验证Token异常响应: code=${apiResponse.code}, message=${apiResponse.message}, reqId=$requestId")
                        throw IllegalStateException("Token验证失败：${apiResponse.message}")
                    }
                    else -> throw IllegalStateException("响应体为空")
                }
            } else {
                throw HttpException(response)
            }
        }
    }

    /**
     * 验证Token（重试版本）
     */
    suspend fun validateTokenRetry(): NetworkResult<Boolean> {
        // This path is also a single safeApiCall attempt, made through the retry proxy. Any
        // repeating is left to the caller, which can invoke it after validateTokenFast.
        return safeApiCall {
            val requestId = validateRequestIdGenerator.incrementAndGet()
            // Using the retry proxy is the only difference from validateTokenFast, apart from the
            // log text.
            val response = retryValidationAuthApi.validate()

            if (response.isSuccessful) {
                val apiResponse = response.body()
                when {
                    apiResponse?.code == 200 -> true
                    apiResponse?.code == 401 -> false
                    apiResponse != null -> {
                        Log.w(TAG, "第二次验证Token异常响应: code=${apiResponse.code}, message=${apiResponse.message}, reqId=$requestId")
                        throw IllegalStateException("Token验证失败：${apiResponse.message}")
                    }
                    else -> throw IllegalStateException("响应体为空")
                }
            } else {
                throw HttpException(response)
            }
        }
    }

    /**
     * 第三方账户绑定
     * 将第三方账户绑定到当前用户账户
     */
    suspend fun bindThirdPartyAccount(
        platform: String,
        uid: String,
        name: String,
        iconurl: String,
        thirdPartyAccessToken: String,
        session: LoginMethodsSession? = null
    ): NetworkResult<Unit> {
        return safeApiCall {
            // loginMethodHeaders runs while the arguments are evaluated. If the stored token for
            // the snapshot session is gone, IllegalStateException is thrown before any request is
            // sent.
            val response = usersApi.bindThirdParty(
                ThirdPartyBindRequest(
                    platform = platform,
                    uid = uid,
                    name = name,
                    iconurl = iconurl,
                    thirdPartyAccessToken = thirdPartyAccessToken
                ),
                loginMethodHeaders(session)
            )

            // The returned envelope is discarded. Reaching the next line means HTTP 2xx and
            // envelope code 200.
            requireLoginMethodResponse(response)
            Unit
        }
    }

    /**
     * 发送手机号验证码
     */
    suspend fun sendPhoneCode(phone: String): NetworkResult<Unit> {
        // handlePhoneApiResponse returns Unit, so the block's value is Unit, or it throws.
        return safeApiCall {
            val response = usersApi.sendPhoneCode(SendPhoneCodeRequest(phone))
            handlePhoneApiResponse(response)
        }
    }

    /**
     * 校验手机验证码
     */
    suspend fun verifyPhoneCode(phone: String, code: String): NetworkResult<Unit> {
        // The verify path follows the same mapping as sendPhoneCode: envelope code 200 succeeds,
        // and a 4xx reports the parsed server message.
        return safeApiCall {
            val response = usersApi.verifyPhoneCode(VerifyPhoneCodeRequest(phone, code))
            handlePhoneApiResponse(response)
        }
    }

    /**
     * A null session sends no login-method headers. A non-null one must still match the stored
     * token, or the call fails before the request.
     */
    suspend fun bindEmail(email: String, code: String, session: LoginMethodsSession?): NetworkResult<Unit> {
        return safeApiCall {
            val response = usersApi.bindEmail(
                EmailCodeRequest(email, code),
                loginMethodHeaders(session)
            )
            requireLoginMethodResponse(response)
            Unit
        }
    }

    /**
     * The method returns the server's login methods for the session's user. An empty list counts
     * as success, and only null data throws.
     */
    suspend fun getLoginMethods(session: LoginMethodsSession?): NetworkResult<List<LoginMethod>> {
        return safeApiCall {
            val response = usersApi.getLoginMethods(loginMethodHeaders(session))
            requireLoginMethodResponse(response).data ?: throw IllegalStateException("登录方式响应数据异常")
        }
    }

    /**
     * This is a snapshot of the user id and session id taken when the login-method screen starts.
     * Later calls are tied to that pair, not to whatever session is current.
     */
    data class LoginMethodsSession(
        val userId: String,
        val sessionId: String
    )

    /**
     * The method maps the first and second values of authenticatedSession to userId and sessionId.
     * It returns null when there is no authenticated session.
     */
    fun captureLoginMethodsSession(): LoginMethodsSession? {
        return sessionPreferences.authenticatedSession()?.let { session ->
            LoginMethodsSession(session.first, session.second)
        }
    }

    /**
     * A null session yields an empty map. Otherwise the token is looked up for that exact user and
     * session pair, so switching accounts in between makes this throw instead of sending another
     * user's token.
     */
    internal fun loginMethodHeaders(session: LoginMethodsSession?): Map<String, String> {
        if (session == null) return emptyMap()
        val accessToken = sessionPreferences.getAuthTokenForSession(session.userId, session.sessionId)
            ?: throw IllegalStateException("登录状态已变更，请重新打开登录方式")
        // The Authorization header uses the Bearer scheme. The two custom headers carry the
        // snapshot's userId and sessionId unchanged.
        return mapOf(
            "Authorization" to "Bearer $accessToken",
            "X-Quittr-Expected-User-Id" to session.userId,
            "X-Quittr-Client-Session-Id" to session.sessionId
        )
    }

    /**
     * The status is checked in this order: codes of 500 and above throw HttpException, any other
     * non-2xx throws IllegalStateException with the parsed message, and a 2xx body needs code 200.
     */
    internal fun <T> requireLoginMethodResponse(
        response: Response<ApiResponse<T>>
    ): ApiResponse<T> {
        if (response.raw().code >= 500) throw HttpException(response)
        if (!response.isSuccessful) {
            val message = extractErrorMessage(response)
            throw IllegalStateException(message)
        }
        // takeIf keeps the body only when its code is 200. A non-200 body throws with its own
        // message, and a null body throws with the "empty body" text.
        return response.body()?.takeIf { it.code == 200 }
            ?: throw IllegalStateException(response.body()?.message ?: "响应体为空")
    }

    /**
     * Any non-2xx status, 4xx included, throws HttpException. The envelope code is not checked, so
     * non-null data is returned whatever the code.
     */
    suspend fun getUserDetail(userId: String): NetworkResult<UserDetail> {
        return safeApiCall {
            val response = usersApi.getUser(userId)
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body() ?: throw IllegalStateException("响应体为空")
            body.data ?: throw IllegalStateException(body.message)
        }
    }

    suspend fun getCurrentUserDetail(): NetworkResult<UserDetailResponse> {
        return safeApiCall {
            val response = usersApi.getCurrentUserDetail()
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body() ?: throw IllegalStateException("响应体为空")
            // Both code 200 and non-null data are required, and a failure reports the envelope's
            // message.
            if (body.code != 200 || body.data == null) throw IllegalStateException(body.message)
            // The earlier null check smart-casts data to non-null, because data is a stable val of
            // a class in the same module.
            body.data
        }
    }

    /**
     * The block ends in an if without an else, so its value is Unit. An envelope code of 200
     * simply falls through to success.
     */
    suspend fun deleteAccount(userId: String): NetworkResult<Unit> = safeApiCall {
        val response = usersApi.deleteAccount(userId)
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body() ?: throw IllegalStateException("响应体为空")
        if (body.code != 200) throw IllegalStateException(body.message)
    }

    /**
     * The mapping matches the login paths: 2xx needs a body with code 200, 4xx turns into the
     * parsed server message, and any other status throws HttpException.
     */
    private fun handlePhoneApiResponse(response: Response<ApiResponse<Unit>>) {
        if (response.isSuccessful) {
            val body = response.body() ?: throw IllegalStateException("响应体为空")
            if (body.code != 200) {
                throw IllegalStateException(body.message)
            }
        } else if (response.code() in 400..499) {
            throw IllegalStateException(extractErrorMessage(response))
        } else {
            throw HttpException(response)
        }
    }

    /**
     * The error body is read as text and passed to ResponseParser. A blank body, an unparsable
     * message, or an IOException or JSONException all give the same generic fallback message.
     * Other exception types propagate to the caller.
     */
    internal fun extractErrorMessage(response: Response<*>): String {
        return try {
            val errorText = response.errorBody()?.string()
            if (errorText != null && errorText.isNotBlank()) {
                ResponseParser.extractServerMessage(errorText) ?: "请求失败，请稍后重试"
            } else {
                Log.w(TAG, "响应体为空")
                "请求失败，请稍后重试"
            }
        } catch (e: IOException) {
            Log.w(TAG, "解析错误响应失败: ${e.message}", e)
            "请求失败，请稍后重试"
        } catch (e: JSONException) {
            Log.w(TAG, "解析错误响应失败: ${e.message}", e)
            "请求失败，请稍后重试"
        }
    }

    /**
     * 用户详情响应数据类
     */
    data class UserDetailResponse(
        @SerializedName("user_profile") val userProfile: UserProfile?,
        @SerializedName("third_party_auths") val thirdPartyAuths: List<ThirdPartyAuth>
    )

    /**
     * 用户资料数据类
     */
    data class UserProfile(
        @SerializedName("user_id") @JsonAdapter(StringToLongAdapter::class) val userId: Long,
        @SerializedName("nick_name") val nickName: String?,
        val biography: String?,
        val age: Int?,
        val birthday: String?,
        val gender: String?,
        val location: String?,
        val avatar: String?,
        @SerializedName("avatar_url") val avatarUrl: String? = null,
        @SerializedName("protected_avatar_url") val protectedAvatarUrl: String? = null,
        @SerializedName("protected_url_expires_at") val protectedUrlExpiresAt: String? = null,
        // 用户状态数据
        @SerializedName("health_value") val healthValue: Int?,
        @SerializedName("porn_free_uninterrupted") val pornFreeUninterrupted: Int?,
        @SerializedName("porn_free_total") val pornFreeTotal: Int?,
        @SerializedName("masturbation_free_uninterrupted") val masturbationFreeUninterrupted: Int?,
        @SerializedName("masturbation_free_total") val masturbationFreeTotal: Int?,
        @SerializedName("phone_bound") val phoneBound: Boolean?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )

    /**
     * 第三方认证数据类
     */
    data class ThirdPartyAuth(
        @JsonAdapter(StringToLongAdapter::class) val id: Long,
        @SerializedName("user_id") @JsonAdapter(StringToLongAdapter::class) val userId: Long,
        val platform: String,
        val uid: String,
        val name: String,
        val iconurl: String?,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )

    /**
     * UserDetail is the payload of getUserDetail. Its user_id may arrive as a string and is
     * converted to Long by StringToLongAdapter.
     */
    data class UserDetail(
        @SerializedName("user_id") @JsonAdapter(StringToLongAdapter::class) val userId: Long,
        val account: String
    )

    /**
     * maskedIdentifier is nullable, so a login method may have no identifier to show.
     */
    data class LoginMethod(
        val provider: String,
        @SerializedName("masked_identifier") val maskedIdentifier: String?
    )
}
