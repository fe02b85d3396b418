/*
 * Decides at app launch whether a stored login session can be used, returning a Result that
 * callers inspect instead of catching exceptions. invoke is the entry point: with no access token
 * it goes to the missing-token path, with a token that is not near expiry it accepts the session
 * locally, and otherwise it asks TokenRefreshService for a quick refresh. Refresh failures split
 * two ways: an invalid or missing refresh token clears stored tokens and yields
 * LaunchSessionReauthRequiredException, while server, HTTP, empty-body or network failures keep
 * the tokens and yield a plain failure message.
 */
package com.tortelix.bridavik.domain.auth

import android.util.Log
import com.tortelix.bridavik.BridavikHelpers
import com.tortelix.bridavik.network.services.TokenRefreshService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Domain 层用例：冷启动登录验证。
 * 仅在 access token 接近过期或缺失时通过 refresh token 尝试刷新会话。
 */
@Singleton
class ValidateLaunchSessionUseCase @Inject constructor(
    private val tokenRefreshService: TokenRefreshService,
    private val encryptedUserPreferences: EncryptedUserPreferences,
) {
    companion object {
        private const val TAG = "ValidateLaunchSession"
        /**
         * Shared by all callers; incrementAndGet makes the first call id 1, and the id appears
         * only in log messages.
         */
        private val launchValidateCallIdGenerator = AtomicInteger(0)
    }

    /**
     * Errors while clearing are logged and swallowed, so the caller still returns its own failure
     * result.
     */
    private suspend fun clearAuthTokensForReauth() {
        try {
            encryptedUserPreferences.clearAuthTokensForReauth()
        } catch (e: Exception) {
            BridavikHelpers.logErrorWithException("清除认证数据失败: ", e.message, TAG, e)
        }
    }

    private suspend fun handleMissingToken(callId: Int): Result<LaunchSessionValidationResult> {
        // An empty user id means no one is logged in, so nothing is cleared and a plain failure is
        // returned.
        if (encryptedUserPreferences.getUserId().isEmpty()) {
            return Result.failure(Exception("未登录"))
        }

        val refreshToken = encryptedUserPreferences.getRefreshToken()
        // A stored refresh token lets launch attempt a refresh even when the access token is gone.
        if (!refreshToken.isNullOrBlank()) {
            return tryRefreshTokenOnLaunch()
        }

        Log.w(
            TAG,
            "启动验证：发现有userId但无token，进入重新登录受限态，callId=$callId",
        )
        clearAuthTokensForReauth()
        return Result.failure(
            LaunchSessionReauthRequiredException(
                "登录状态已过期，请重新登录后使用同步和社区功能",
            ),
        )
    }

    private suspend fun handleRefreshFailure(
        failure: TokenRefreshService.RefreshResult.Failure,
    ): Result<LaunchSessionValidationResult> {
        // Only NO_REFRESH_TOKEN and UNAUTHORIZED fall through to the reauth return below; the
        // other four types return early.
        when (failure.type) {
            TokenRefreshService.FailureType.NO_REFRESH_TOKEN,
            TokenRefreshService.FailureType.UNAUTHORIZED,
                -> {
                Log.w(
                    TAG,
                    "启动验证：Refresh token无效/缺失，清除认证令牌并保留本地用户",
                )
                clearAuthTokensForReauth()
            }

            TokenRefreshService.FailureType.SERVER_ERROR,
            TokenRefreshService.FailureType.HTTP_ERROR,
            TokenRefreshService.FailureType.EMPTY_BODY,
            TokenRefreshService.FailureType.NETWORK_ERROR,
                -> {
                // A null or blank service message is replaced with a default text.
                val message = failure.message?.takeIf { it.isNotBlank() }
                    ?: "服务器暂时无法刷新登录信息，请稍后重试"
                Log.w(
                    TAG,
                    "启动验证：刷新失败但保留登录状态: type=${failure.type}, msg=$message",
                )
                return Result.failure(Exception(message))
            }
        }

        // Uses the same fallback rule, with the re-login text as the default.
        val errorMessage = failure.message?.takeIf { it.isNotBlank() }
            ?: "登录状态已过期，请重新登录后使用同步和社区功能"
        return Result.failure(LaunchSessionReauthRequiredException(errorMessage))
    }

    private suspend fun tryRefreshTokenOnLaunch(): Result<LaunchSessionValidationResult> {
        return try {
            // The when covers both Success and Failure, so it needs no else branch.
            when (val refreshResult = tokenRefreshService.refreshTokenQuick()) {
                is TokenRefreshService.RefreshResult.Success ->
                    Result.success(LaunchSessionValidationResult.Verified)

                is TokenRefreshService.RefreshResult.Failure ->
                    handleRefreshFailure(refreshResult)
            }
        } catch (e: IOException) {
            // IOException is caught before the general Exception branch so network problems get
            // their own message; swapping the two catches would hide it.
            Log.e(
                TAG,
                "启动验证：刷新token网络异常，停止自动登录: ${e.message}",
                e,
            )
            Result.failure(Exception("当前网络不可用，无法刷新登录信息，请检查网络后重试"))
        } catch (e: Exception) {
            Log.e(
                TAG,
                "启动验证：刷新token发生非网络异常: ${e.message}",
                e,
            )
            Result.failure(Exception("暂时无法刷新登录信息，请稍后重试"))
        }
    }

    suspend operator fun invoke(): Result<LaunchSessionValidationResult> {
        val callId = launchValidateCallIdGenerator.incrementAndGet()

        return try {
            val authToken = encryptedUserPreferences.getAuthToken()
            // An empty access token skips the expiry check and goes to the missing-token path.
            if (authToken.isEmpty()) {
                return handleMissingToken(callId)
            }
            val shouldRefresh = tokenRefreshService.shouldRefreshToken()

            if (!shouldRefresh) {
                Log.d(
                    TAG,
                    "启动验证：access token未接近过期，乐观放行，callId=$callId",
                )
                // No network call is made on this path; the session is accepted on local data
                // alone.
                return Result.success(LaunchSessionValidationResult.OptimisticLocal)
            }

            Log.d(
                TAG,
                "启动验证：access token接近过期，尝试refresh token，callId=$callId",
            )
            tryRefreshTokenOnLaunch()
        } catch (e: Exception) {
            // Exceptions from reading preferences or from shouldRefreshToken end up here as a
            // generic failure.
            Log.e(TAG, "启动验证异常: ${e.message}, callId=$callId", e)
            Result.failure(Exception("验证登录信息时出现异常，请稍后重试"))
        }
    }
}
