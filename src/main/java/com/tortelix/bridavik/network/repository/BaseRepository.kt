/*
 * Wraps suspending API calls so they run on the IO dispatcher and return a NetworkResult instead
 * of throwing, with cancellation as the one exception. On failure, the injected
 * NetworkErrorHandler turns the Throwable into a NetworkError. The retry variant uses that error's
 * isRetryable flag to decide whether to try again. Subclasses call these helpers from their own
 * suspend functions.
 */
package com.tortelix.bridavik.network.repository

import android.util.Log
import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.error.NetworkErrorType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 仓库基类
 * 提供统一的网络请求包装和错误处理
 */
abstract class BaseRepository(
    private val networkErrorHandler: NetworkErrorHandler
) {

    companion object {
        private const val TAG = "BaseRepository"
    }

    /**
     * 执行安全的网络请求
     *
     * @param apiCall API调用函数
     * @return NetworkResult封装的结果
     */
    suspend fun <T> safeApiCall(
        apiCall: suspend () -> T
    ): NetworkResult<T> = withContext(Dispatchers.IO) {
        try {
            val response = apiCall()
            NetworkResult.Success(response)
        } catch (throwable: Throwable) {
            // Coroutine cancellation is rethrown so the caller's scope still stops; wrapping it in
            // an Error would hide the cancel.
            if (throwable is CancellationException) {
                throw throwable
            }
            Log.e(TAG, "【BaseRepository】========== 网络请求失败 ==========")
            Log.e(TAG, "【BaseRepository】异常类型: ${throwable.javaClass.simpleName}")
            Log.e(TAG, "【BaseRepository】异常消息: ${throwable.message}")
            Log.e(TAG, "【BaseRepository】完整异常堆栈:")
            throwable.printStackTrace()

            // The handler's NetworkError is what callers receive; the log lines around it only
            // mirror its fields.
            val error = networkErrorHandler.handleError(throwable)
            Log.e(TAG, "【BaseRepository】错误处理结果:")
            Log.e(TAG, "【BaseRepository】  - 错误类型: ${error.type}")
            Log.e(TAG, "【BaseRepository】  - 内部消息: ${error.message}")
            Log.e(TAG, "【BaseRepository】  - 用户消息: ${error.userMessage}")
            Log.e(TAG, "【BaseRepository】  - HTTP Code: ${error.httpCode}")
            Log.e(TAG, "【BaseRepository】  - 可重试: ${error.isRetryable}")
            NetworkResult.Error(error)
        }
    }

    /**
     * 执行安全的网络请求（支持重试）
     *
     * @param maxRetries 最大重试次数
     * @param retryDelayMs 重试延迟（毫秒）
     * @param apiCall API调用函数
     * @return NetworkResult封装的结果
     */
    suspend fun <T> safeApiCallWithRetry(
        maxRetries: Int = 3,
        retryDelayMs: Long = 1000L,
        apiCall: suspend () -> T
    ): NetworkResult<T> = withContext(Dispatchers.IO) {
        var lastError: NetworkError? = null

        // Runs maxRetries + 1 attempts in total, so the defaults give one first try plus three
        // retries, four calls.
        repeat(maxRetries + 1) { attempt ->
            try {
                val result = apiCall()
                // return@withContext leaves both repeat and withContext, so a success ends
                // retrying at once.
                return@withContext NetworkResult.Success(result)
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) {
                    throw throwable
                }
                // Each failure is classified before deciding whether to continue. The wait before
                // the next attempt grows linearly as retryDelayMs times the attempt count, so the
                // defaults wait 1000, 2000 and then 3000 ms.
                val error = networkErrorHandler.handleError(throwable)
                lastError = error

                android.util.Log.w("BaseRepository", "网络请求失败 (尝试 ${attempt + 1}/${maxRetries + 1}): ${error.message}")

                // 如果是最后一次尝试或不可重试，直接返回错误
                if (!error.isRetryable || attempt == maxRetries) {
                    android.util.Log.e("BaseRepository", "网络请求最终失败")
                    return@withContext NetworkResult.Error(error)
                }

                // 等待后重试
                kotlinx.coroutines.delay(retryDelayMs * (attempt + 1))
            }
        }

        // 仅在未进行任何尝试时（maxRetries 为负）到达这里
        NetworkResult.Error(lastError ?: NetworkError(
            NetworkErrorType.UNKNOWN,
            "未知错误",
            "网络请求失败",
            false
        ))
    }
}
