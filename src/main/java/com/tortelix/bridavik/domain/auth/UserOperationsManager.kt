/*
 * Runs the account flows: password login, email-code login, local WeChat login and binding,
 * registration, password reset and sending email verification codes. Server calls go through
 * authApiService, and a successful login or registration hands the returned tokens and profile to
 * persistAuthenticatedSession, which yields the stored AuthUser or null. Both network login
 * variants share loginAndPersist, so they classify responses the same way. Public methods report
 * problems as Result.failure instead of throwing, except coroutine cancellation, which is always
 * rethrown.
 */
package com.tortelix.bridavik.domain.auth

import android.util.Log
import android.util.Patterns
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.data.models.AuthApiResponse
import com.tortelix.bridavik.data.models.EmailCodeRequest
import com.tortelix.bridavik.data.models.LoginData
import com.tortelix.bridavik.data.models.RegisterData
import com.tortelix.bridavik.data.models.ResetPasswordRequest
import com.tortelix.bridavik.data.models.UserLoginRequest
import com.tortelix.bridavik.data.models.UserRegisterRequest
import com.tortelix.bridavik.data.models.VerificationResponse
import com.tortelix.bridavik.database.dao.AuthUserDao
import com.tortelix.bridavik.database.entities.AuthUser
import com.tortelix.bridavik.network.api.AuthApiService
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.utils.auth.AuthErrorHandler
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.tortelix.bridavik.utils.security.PasswordHashUtil
import retrofit2.Response
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 用户操作管理器
 * 负责用户业务逻辑操作，如登录、注册、密码重置等
 *
 * 该类作为数据层和业务层之间的桥梁，
 * 封装了复杂的用户操作逻辑，提供清晰的API接口
 */
@Singleton
class UserOperationsManager @Inject constructor(
    private val authApiService: AuthApiService,
    private val authUserDao: AuthUserDao,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val persistAuthenticatedSession: PersistAuthenticatedSessionUseCase,
) {
    companion object {
        private const val TAG = "UserOperationsManager"
    }

    /**
     * Takes the request as a suspending lambda so that building the request and making the call
     * both run inside this try block. Responses are checked in a fixed order: a body with code 200
     * and data is persisted; any other body fails with the server message; no body on a non-2xx
     * status fails with the parsed error body; no body on a 2xx status fails with a generic
     * message.
     */
    private suspend fun loginAndPersist(
        call: suspend () -> Response<AuthApiResponse<LoginData>>,
    ): Result<AuthUser> {
        return try {
            val response = call()
            val body = response.body()

            // Retrofit gives a null body() for non-2xx statuses, so both body branches are only
            // reached on HTTP success. For example, HTTP 200 with body code 401 lands in the
            // second branch.
            when {
                body != null && body.code == 200 && body.data != null -> {
                    val data = body.data
                    val user = persistAuthenticatedSession(
                        AuthSessionPayload(
                            userId = data.userId,
                            account = data.account,
                            accessToken = data.accessToken,
                            refreshToken = data.refreshToken,
                            accessExpiresAt = data.accessExpiresAt,
                            refreshExpiresAt = data.refreshExpiresAt,
                            userProfile = data.userProfile,
                        ),
                    )
                    // A null from persistAuthenticatedSession turns an otherwise successful server
                    // login into a failure, and no subscription state is saved.
                    if (user != null) {
                        // The nullable isActive is passed through unchanged, so a response without
                        // a subscription object reaches the repository as null.
                        userPreferencesRepository.saveConfirmedSubscriptionIfKnown(
                            user.userId,
                            data.subscription?.isActive,
                        )
                        Result.success(user)
                    } else {
                        Log.e(TAG, "登录成功但无法获取用户信息")
                        Result.failure(Exception("登录成功但获取用户信息失败"))
                    }
                }

                body != null -> {
                    Log.w(TAG, "登录失败: code=${body.code}, message=${body.message}")
                    // The server message becomes the exception message as-is.
                    Result.failure(Exception(body.message))
                }

                !response.isSuccessful -> {
                    // The error body is read once into a string here and then parsed into a
                    // user-facing message.
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = AuthErrorHandler.parseErrorMessage(errorBody)
                    Log.w(TAG, "登录HTTP失败: code=${response.code()}, message=$errorMessage")
                    Result.failure(Exception(errorMessage))
                }

                else -> {
                    Log.e(TAG, "登录请求成功但响应体为空")
                    Result.failure(Exception("登录响应数据异常"))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "登录异常: ${e.javaClass.simpleName}: ${e.message}", e)
            // Callers only see the friendly text, because the original exception is logged but not
            // attached as the cause.
            Result.failure(Exception(AuthErrorHandler.getFriendlyErrorMessage(e, "登录")))
        }
    }

    /**
     * The existence check takes only the openId, so an openId already stored on any row is
     * refused, including one already on this user. No server call is made.
     */
    suspend fun bindWeChatOpenId(userId: String, openId: String): Result<Unit> {
        return try {
            if (authUserDao.isWeChatOpenIdExists(openId)) {
                return Result.failure(Exception("该微信账号已被其他用户绑定"))
            }
            authUserDao.updateWeChatOpenId(userId, openId)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception("绑定微信失败：${e.message}"))
        }
    }

    /**
     * Blank input is rejected before any hashing or network work. The account is sent untrimmed
     * and the password is sent only in its transmission-hashed form.
     */
    suspend fun login(account: String, password: String): Result<AuthUser> {
        if (account.isBlank() || password.isBlank()) {
            return Result.failure(IllegalArgumentException("账号和密码不能为空"))
        }
        val loginRequest = UserLoginRequest(
            account = account,
            password = PasswordHashUtil.hashPasswordForTransmission(password),
        )

        return loginAndPersist { authApiService.login(loginRequest) }
    }

    suspend fun loginWithEmailCode(account: String, code: String): Result<AuthUser> {
        // Both fields are trimmed, and the request is built inside the lambda so any failure there
        // is caught by loginAndPersist.
        return loginAndPersist {
            val request = EmailCodeRequest(account = account.trim(), verificationCode = code.trim())
            authApiService.loginWithEmailCode(request)
        }
    }

    /**
     * Works purely from the local database: the user must already have this openId bound, and no
     * tokens are fetched or refreshed.
     */
    suspend fun loginWithWeChat(openId: String): Result<AuthUser> {
        return try {
            val user = authUserDao.getUserByWeChatOpenId(openId)
                ?: return Result.failure(Exception("未找到绑定该微信的账号"))
            // Records this user id as the logged-in user in preferences, then returns the locally
            // stored user.
            userPreferencesRepository.saveUserLogin(user.userId)
            Result.success(user)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception("微信登录失败：${e.message}"))
        }
    }

    /**
     * Sends onboarding data gathered earlier on the device along with the credentials. Unlike
     * login, a successful registration does not save subscription state.
     */
    suspend fun register(
        account: String,
        password: String,
        verificationCode: String,
    ): Result<AuthUser> {
        return try {
            val hashedPassword = PasswordHashUtil.hashPasswordForTransmission(password)
            // Empty strings and non-positive ages are turned into null, so they go out as absent
            // values. For example, an age of 0 becomes null.
            val nickname = encryptedUserPreferences.getUserNickname().ifEmpty { null }
            val age = encryptedUserPreferences.getUserAge().takeIf { it > 0 }
            val gender = encryptedUserPreferences.getUserGender().ifEmpty { null }
            // The answers are joined with "|||", so ["a", "b"] becomes "a|||b". An empty list
            // becomes null instead of an empty string.
            val quizAnswers = userPreferencesRepository.getQuizAnswersList()
                .takeIf { it.isNotEmpty() }?.joinToString("|||")
            val quizStructuredAnswers = userPreferencesRepository.getQuizStructuredAnswers()
                .takeIf { it.isNotEmpty() }

            val channelCode = resolveChannelCodeForPayload {
                userPreferencesRepository.getChannelCode()
            }

            val registerRequest = UserRegisterRequest(
                account = account,
                password = hashedPassword,
                verificationCode = verificationCode,
                channelCode = channelCode,
                nickName = nickname,
                age = age,
                gender = gender,
                queryAnnual = quizAnswers,
                onboardingAnswers = quizStructuredAnswers,
            )
            val response = authApiService.register(registerRequest)
            val body = response.body()

            when {
                // The response checks are the same as in loginAndPersist: body with code 200 and
                // data, then any body, then HTTP failure, then an empty 2xx.
                body != null && body.code == 200 && body.data != null -> {
                    val data = body.data
                    // newAccountCreated = true is the only difference from the login payload.
                    persistAuthenticatedSession(
                        AuthSessionPayload(
                            userId = data.userId,
                            account = data.account,
                            accessToken = data.accessToken,
                            refreshToken = data.refreshToken,
                            accessExpiresAt = data.accessExpiresAt,
                            refreshExpiresAt = data.refreshExpiresAt,
                            userProfile = data.userProfile,
                            newAccountCreated = true,
                        ),
                    )?.let { Result.success(it) }
                        ?: run {
                            Log.e(TAG, "注册成功但无法获取用户信息")
                            Result.failure(Exception("注册成功但获取用户信息失败"))
                        }
                }

                body != null -> {
                    Log.w(TAG, "注册失败: code=${body.code}, message=${body.message}")
                    Result.failure(Exception(body.message))
                }

                !response.isSuccessful -> {
                    val errorBody = response.errorBody()?.string()
                    val errorMessage = AuthErrorHandler.parseErrorMessage(errorBody)
                    Log.w(TAG, "注册HTTP失败: code=${response.code()}, message=$errorMessage")
                    Result.failure(Exception(errorMessage))
                }

                else -> {
                    Log.e(TAG, "注册请求成功但响应体为空")
                    Result.failure(Exception("注册响应数据异常"))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "注册异常: ${e.javaClass.simpleName}: ${e.message}", e)
            Result.failure(Exception(AuthErrorHandler.getFriendlyErrorMessage(e, "注册")))
        }
    }

    /**
     * Checks the HTTP status first. A 2xx response whose body is missing or whose code is not 200
     * falls to the else branch, where body?.code logs as null if there is no body.
     */
    suspend fun resetPassword(account: String, newPassword: String, code: String): Result<Unit> {
        return try {
            val hashed = PasswordHashUtil.hashPasswordForTransmission(newPassword)
            val resp = authApiService.resetPassword(ResetPasswordRequest(account, hashed, code))
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 200) {
                    Result.success(Unit)
                } else {
                    // A null or blank server message is replaced by a default message, so the
                    // failure always carries readable text.
                    val msg = body?.message?.takeIf { it.isNotBlank() } ?: "密码重置失败，请稍后重试"
                    Log.w(TAG, "重置密码失败: code=${body?.code} message=$msg")
                    Result.failure(Exception(msg))
                }
            } else {
                // Non-2xx responses take their message from the parsed error body instead.
                val errorBody = resp.errorBody()?.string()
                val msg = AuthErrorHandler.parseErrorMessage(errorBody)
                Log.w(TAG, "重置密码HTTP失败 (${resp.code()}): $msg")
                Result.failure(Exception(msg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("重置密码网络异常: ", e.message, TAG, e)
            Result.failure(Exception(AuthErrorHandler.getFriendlyErrorMessage(e, "重置密码")))
        }
    }

    suspend fun sendVerificationCode(email: String): Result<Unit> {
        return try {
            // Addresses that fail Android's EMAIL_ADDRESS pattern are rejected before any request
            // is sent. The early return still goes through this try, but it cannot throw.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                return Result.failure(IllegalArgumentException("请输入有效的邮箱地址"))
            }
            // The request body is a single-entry map keyed "account" that holds the email.
            val resp = authApiService.sendVerificationCode(mapOf("account" to email))
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 200) {
                    Result.success(Unit)
                } else {
                    // A blank server message counts as missing and falls back to the default text.
                    // The whole body is also logged for diagnosis.
                    val serverMessage = body?.message?.takeIf { it.isNotBlank() }
                    val errorMessage = serverMessage ?: "验证码发送失败，请稍后重试"
                    Log.w(TAG, "发送验证码失败: code=${body?.code} message=$errorMessage raw=$body")
                    Result.failure(Exception(errorMessage))
                }
            } else {
                val errorBody = resp.errorBody()?.string()
                val msg = AuthErrorHandler.parseErrorMessage(errorBody)
                Log.w(TAG, "验证码发送失败 (${resp.code()}): $msg")
                Result.failure(Exception(msg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("发送验证码网络异常: ", e.message, TAG, e)
            // The operation name passed here is used by AuthErrorHandler to build the friendly
            // message, as in the other catch blocks.
            Result.failure(Exception(AuthErrorHandler.getFriendlyErrorMessage(e, "发送验证码")))
        }
    }
}
