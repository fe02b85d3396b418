/*
 * Exchanges a third-party platform identity (platform name, openId, access token) for an app
 * session and returns the stored user as a Result<AuthUser>. Both entry points call
 * AuthRepository, build an AuthSessionPayload from the response, and hand it to the injected
 * persistAuthenticatedSession use case. Registration also sends locally stored onboarding data:
 * nickname, age, gender, quiz answers and a channel code. Error responses are turned into
 * user-facing messages through getFriendlyErrorMessage and getPlatformDisplayName. Exceptions
 * thrown inside the try blocks are caught and returned as failures. Both methods take openId
 * before accessToken, so pass arguments by name.
 */
package com.tortelix.bridavik.domain.auth

import android.util.Log
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.error.NetworkErrorType
import com.tortelix.bridavik.network.repository.AuthRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.tortelix.bridavik.database.entities.AuthUser
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 第三方登录管理器
 * 处理第三方登录功能，包括登录、注册、错误处理等
 */
@Singleton
class ThirdPartyAuthManager @Inject constructor(
    private val authRepository: AuthRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val persistAuthenticatedSession: PersistAuthenticatedSessionUseCase
) {
    
    companion object {
        /**
         * Log tag shared by the warning and error logs in both entry points.
         */
        private const val TAG = "ThirdPartyAuthManager"
    }

    /**
     * 使用第三方账号登录
     * @param platform 登录平台（wechat、qq 等）
     * @param accessToken 第三方平台返回的 accessToken
     * @param openId 第三方平台返回的 openid
     * @return 登录结果
     */
    suspend fun loginWithThirdParty(
        platform: String,
        openId: String,
        accessToken: String
    ): Result<AuthUser> {
        
        // Everything, including persistence, runs inside this try, so a throw from the repository
        // or from session saving becomes a failed Result rather than propagating.
        try {
            
            // 调用认证仓库的第三方登录API
            val result = authRepository.thirdPartyLogin(
                platform = platform,
                uid = openId,
                thirdPartyAccessToken = accessToken
            )
            
            // The when is exhaustive over the three NetworkResult cases, and each branch returns,
            // so the method always produces a Result from here.
            when (result) {
                is NetworkResult.Success -> {
                    val loginResponse = result.data
                    
                    // 保存用户会话信息（包括用户信息）
                    val sessionPayload = AuthSessionPayload(
                        userId = loginResponse.userId,
                        account = loginResponse.account,
                        accessToken = loginResponse.accessToken,
                        refreshToken = loginResponse.refreshToken,
                        accessExpiresAt = loginResponse.accessExpiresAt,
                        refreshExpiresAt = loginResponse.refreshExpiresAt,
                        userProfile = loginResponse.userProfile
                    )
                    // The use case is invoked directly as a function. A null return turns a
                    // successful server login into a failure result.
                    val savedUser = persistAuthenticatedSession(sessionPayload)
                    
                    if (savedUser != null) {
                        // Runs only after the session has been saved, and is keyed by the saved
                        // user's id. A response without a subscription passes null for the active
                        // flag.
                        userPreferencesRepository.saveConfirmedSubscriptionIfKnown(
                            savedUser.userId,
                            loginResponse.subscription?.isActive
                        )
                        return Result.success(savedUser)
                    }
                    // Reached only when persisting returned null.
                    return Result.failure(Exception("登录成功但获取用户信息失败"))
                    
                }
                is NetworkResult.Error -> {
                    // API调用失败，提供友好的错误信息
                    val friendlyError = getFriendlyErrorMessage(result.error, platform, "登录")
                    // Only the mapped message is logged, not the raw NetworkError.
                    Log.w(TAG, "第三方登录API失败: $friendlyError")
                    return Result.failure(Exception(friendlyError))
                }
                is NetworkResult.Loading -> {
                    // Loading is not a final answer, so it is reported as a failure and the caller
                    // never waits on this call.
                    return Result.failure(Exception("请求处理中"))
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "第三方登录异常: platform=$platform", e)
            // Only the message is kept; the original exception is not attached as a cause. With a
            // null message and platform "WeChat", the fallback becomes "微信登录失败".
            return Result.failure(Exception(e.message ?: "${getPlatformDisplayName(platform)}登录失败"))
        }
    }

    /**
     * 使用第三方账号注册
     * @param platform 注册平台（wechat、qq 等）
     * @param accessToken 第三方平台返回的 accessToken
     * @param openId 第三方平台返回的 openid
     * @param name 第三方平台的昵称
     * @param avatarUrl 用户头像URL
     * @return 注册结果
     */
    suspend fun registerWithThirdParty(
        platform: String,
        openId: String,
        name: String,
        avatarUrl: String,
        accessToken: String
    ): Result<AuthUser> {
        
        try {
            
            // 从加密存储中获取用户信息
            val userNickname = encryptedUserPreferences.getUserNickname().takeIf { it.isNotEmpty() }
            // Ages of zero or below become null, so an unset age is sent as absent rather than as
            // 0. The nickname and gender on either side of this line do the same for empty
            // strings.
            val userAge = encryptedUserPreferences.getUserAge().takeIf { it > 0 }
            val userGender = encryptedUserPreferences.getUserGender().takeIf { it.isNotEmpty() }
            
            // 获取问卷答案
            val questionnaireAnswers = userPreferencesRepository.getQuizAnswersList()
            // For example, answers ["A", "B"] are sent as "A|||B", and an empty list is sent as
            // null.
            val questionnaireAnswersStr = if (questionnaireAnswers.isNotEmpty()) {
                questionnaireAnswers.joinToString("|||")
            } else {
                null
            }
            
            // 获取新的结构化问卷答案
            val structuredAnswers = userPreferencesRepository.getQuizStructuredAnswers()
                .takeIf { it.isNotEmpty() }
            
            // The channel-code read is passed in as a lambda. The resulting value goes into the
            // register request unchanged.
            val channelCode = resolveChannelCodeForPayload {
                userPreferencesRepository.getChannelCode()
            }
            
            
            // 调用认证仓库的第三方注册API
            val result = authRepository.thirdPartyRegister(
                platform = platform,
                uid = openId,
                name = name,
                iconurl = avatarUrl,
                thirdPartyAccessToken = accessToken,
                channelCode = channelCode,
                nickName = userNickname,
                age = userAge,
                gender = userGender,
                queryAnnual = questionnaireAnswersStr,
                onboardingAnswers = structuredAnswers
            )
            
            when (result) {
                is NetworkResult.Success -> {
                    val registerResponse = result.data
                    
                    // 保存用户会话信息（包括用户信息）
                    val sessionPayload = AuthSessionPayload(
                        userId = registerResponse.userId,
                        account = registerResponse.account,
                        accessToken = registerResponse.accessToken,
                        refreshToken = registerResponse.refreshToken,
                        accessExpiresAt = registerResponse.accessExpiresAt,
                        refreshExpiresAt = registerResponse.refreshExpiresAt,
                        userProfile = registerResponse.userProfile,
                        newAccountCreated = true  // 第三方注册也是首次登录
                    )
                    // Same persistence path as login, but the payload marks a newly created
                    // account. Unlike login, no subscription state is recorded afterwards.
                    val savedUser = persistAuthenticatedSession(sessionPayload)

                    if (savedUser != null) {
                        return Result.success(savedUser)
                    } else {
                        return Result.failure(Exception("注册成功但获取用户信息失败"))
                    }
                    
                }
                is NetworkResult.Error -> {
                    // API调用失败，提供友好的错误信息
                    val friendlyError = getFriendlyErrorMessage(result.error, platform, "注册")
                    Log.w(TAG, "第三方注册API失败: $friendlyError")
                    // The failure message is the same text that was just logged.
                    return Result.failure(Exception(friendlyError))
                }
                is NetworkResult.Loading -> {
                    return Result.failure(Exception("请求处理中"))
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "第三方注册异常: platform=$platform", e)
            // Same fallback as login but with 注册. For example, platform "qq" with no exception
            // message gives "QQ注册失败".
            return Result.failure(Exception(e.message ?: "${getPlatformDisplayName(platform)}注册失败"))
        }
    }

    /**
     * 自定义异常类
     */
    class ThirdPartyLoginException(message: String) : Exception(message)

    /**
     * 根据网络错误类型获取友好的错误信息
     */
    private fun getFriendlyErrorMessage(error: NetworkError, platform: String, operation: String): String {
        val platformName = getPlatformDisplayName(platform)
        
        /**
         * The message depends only on the error type. The operation word appears only for TIMEOUT
         * and in the fallback, and the platform name only for UNAUTHORIZED and the fallback.
         */
        return when (error.type) {
            NetworkErrorType.UNAUTHORIZED -> "认证失败，请重新授权$platformName"
            NetworkErrorType.TIMEOUT -> "${operation}超时，请检查网络后重试"
            NetworkErrorType.NETWORK_UNAVAILABLE -> "网络连接失败，请检查网络设置"
            NetworkErrorType.DNS_ERROR -> "无法连接到服务器，请检查网络连接"
            NetworkErrorType.SERVER_ERROR -> "服务器繁忙，请稍后重试"
            NetworkErrorType.TOO_MANY_REQUESTS -> "请求过于频繁，请稍后再试"
            // Passes the server-supplied message through as it is, without the blank check used in
            // the else branch.
            NetworkErrorType.BAD_REQUEST -> {
                // 使用服务器返回的具体错误信息
                error.userMessage
            }
            else -> {
                // 使用NetworkError解析后的用户消息，如果为空则使用默认消息
                if (error.userMessage.isNotBlank()) {
                    // A blank message falls back to a generic text. For example, platform "qq"
                    // with operation "注册" gives "QQ注册失败，请重试".
                    error.userMessage
                } else {
                    "$platformName${operation}失败，请重试"
                }
            }
        }
    }

    /**
     * 获取平台显示名称
     */
    private fun getPlatformDisplayName(platform: String): String {
        // Lowercasing makes the match case-insensitive. "weixin" is accepted as an alias for
        // WeChat, and any other platform shows as "第三方".
        return when (platform.lowercase()) {
            "wechat", "weixin" -> "微信"
            "qq" -> "QQ"
            else -> "第三方"
        }
    }
}
