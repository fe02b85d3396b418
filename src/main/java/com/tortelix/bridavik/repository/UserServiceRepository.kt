/*
 * Pushes single integer user metrics to the server through UserApiService and returns the server's
 * echoed data wrapped in a NetworkResult by the inherited safeApiCall. There are six of these
 * metrics: early-wakeup month days, health value, and four day counters. Every method follows the
 * same path: it builds a one-field request from its Int argument and awaits the service call. It
 * accepts only an HTTP success whose body carries code 200 and non-null data, and otherwise throws
 * out of the safeApiCall block. The methods share no mutable state, need no call order and hold
 * only the injected service and error handler.
 */
package com.tortelix.bridavik.repository

import android.util.Log
import com.tortelix.bridavik.network.api.HealthValueData
import com.tortelix.bridavik.network.api.UpdateEarlyWakeupMonthDaysData
import com.tortelix.bridavik.network.api.UpdateEarlyWakeupMonthDaysRequest
import com.tortelix.bridavik.network.api.UpdateHealthValueRequest
import com.tortelix.bridavik.network.api.UpdateMasturbationFreeTotalData
import com.tortelix.bridavik.network.api.UpdateMasturbationFreeTotalRequest
import com.tortelix.bridavik.network.api.UpdateMasturbationFreeUninterruptedData
import com.tortelix.bridavik.network.api.UpdateMasturbationFreeUninterruptedRequest
import com.tortelix.bridavik.network.api.UpdatePornFreeTotalData
import com.tortelix.bridavik.network.api.UpdatePornFreeTotalRequest
import com.tortelix.bridavik.network.api.UpdatePornFreeUninterruptedData
import com.tortelix.bridavik.network.api.UpdatePornFreeUninterruptedRequest
import com.tortelix.bridavik.network.api.UserApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 用户服务相关数据仓库
 * 负责处理用户服务相关的网络请求，如早起打卡、健康值更新等
 */
@Singleton
class UserServiceRepository @Inject constructor(
    private val userApiService: UserApiService,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    companion object {
        /**
         * Used only by the log calls in updateEarlyWakeupMonthDays; the other five methods never
         * log.
         */
        private const val TAG = "UserServiceRepository"
    }

    /**
     * 更新早起打卡月数
     * @param days 打卡天数
     * @return 网络请求结果
     */
    suspend fun updateEarlyWakeupMonthDays(days: Int): NetworkResult<UpdateEarlyWakeupMonthDaysData> =
        safeApiCall {
            // The argument is sent unchanged, with no range check here, so zero or negative day
            // counts reach the server as given.
            val request = UpdateEarlyWakeupMonthDaysRequest(earlyWakeupMonthDays = days)
            val response = userApiService.updateEarlyWakeupMonthDays(request)
            
            // Retrofit reports isSuccessful for 2xx status codes only; any other status, such as
            // 404 or 500, takes the else branch.
            if (response.isSuccessful) {
                // A 2xx with an empty body, such as a 204, leaves body() null; that case becomes
                // an exception instead of a null result.
                val body = response.body() ?: throw IllegalStateException("响应体为空")
                // The check has two levels because HTTP can succeed while the envelope reports a
                // business failure. For example, HTTP 200 with code 500, or with code 200 and data
                // null, still throws.
                if (body.code == 200 && body.data != null) {
                    // This is the block's result, the payload safeApiCall receives when the call
                    // succeeds.
                    body.data
                } else {
                    Log.e(TAG, "【早起打卡】API 返回错误: ${body.message}")
                    // The server's message becomes the exception message, so callers see the
                    // server's own wording.
                    throw IllegalStateException(body.message)
                }
            } else {
                // raw().message is the HTTP reason phrase, for example "Not Found" for a 404, not
                // the JSON body.
                Log.e(TAG, "【早起打卡】HTTP 请求失败: ${response.raw().message}")
                // 直接抛出异常，让safeApiCall处理
                throw retrofit2.HttpException(response)
            }
        }

    /**
     * 更新健康值
     * @param healthValue 新的健康值
     * @return 网络请求结果
     */
    suspend fun updateHealthValue(healthValue: Int): NetworkResult<HealthValueData> =
        safeApiCall {
            // Same flow as updateEarlyWakeupMonthDays, but neither failure branch logs anything
            // here.
            val request = UpdateHealthValueRequest(healthValue = healthValue)
            val response = userApiService.updateHealthValue(request)
            
            if (response.isSuccessful) {
                val body = response.body() ?: throw IllegalStateException("响应体为空")
                if (body.code == 200 && body.data != null) {
                    body.data
                } else {
                    throw IllegalStateException(body.message)
                }
            } else {
                // HttpException keeps the Response, so the status code and error body remain
                // readable from the exception.
                throw retrofit2.HttpException(response)
            }
        }

    /**
     * 更新累计无自慰天数
     * @param days 累计无自慰天数
     * @return 网络请求结果
     */
    suspend fun updateMasturbationFreeTotal(days: Int): NetworkResult<UpdateMasturbationFreeTotalData> =
        safeApiCall {
            // The total counter is sent as an absolute value, not an increment, so the caller must
            // pass the full new count.
            val request = UpdateMasturbationFreeTotalRequest(masturbationFreeTotal = days)
            val response = userApiService.updateMasturbationFreeTotal(request)
            
            if (response.isSuccessful) {
                val body = response.body() ?: throw IllegalStateException("响应体为空")
                if (body.code == 200 && body.data != null) {
                    body.data
                } else {
                    throw IllegalStateException(body.message)
                }
            } else {
                throw retrofit2.HttpException(response)
            }
        }

    /**
     * 更新连续无自慰天数
     * @param days 连续天数
     * @return 网络请求结果
     */
    suspend fun updateMasturbationFreeUninterrupted(days: Int): NetworkResult<UpdateMasturbationFreeUninterruptedData> =
        safeApiCall {
            // The uninterrupted counter is separate from the total; updating one never touches the
            // other.
            val request = UpdateMasturbationFreeUninterruptedRequest(masturbationFreeUninterrupted = days)
            val response = userApiService.updateMasturbationFreeUninterrupted(request)
            
            if (response.isSuccessful) {
                val body = response.body() ?: throw IllegalStateException("响应体为空")
                if (body.code == 200 && body.data != null) {
                    body.data
                } else {
                    throw IllegalStateException(body.message)
                }
            } else {
                throw retrofit2.HttpException(response)
            }
        }

    /**
     * 更新累计无黄天数
     * @param days 累计无黄天数
     * @return 网络请求结果
     */
    suspend fun updatePornFreeTotal(days: Int): NetworkResult<UpdatePornFreeTotalData> =
        safeApiCall {
            // Same acceptance rule as above: HTTP 2xx, non-null body, code 200 and non-null data.
            val request = UpdatePornFreeTotalRequest(pornFreeTotal = days)
            val response = userApiService.updatePornFreeTotal(request)
            
            if (response.isSuccessful) {
                val body = response.body() ?: throw IllegalStateException("响应体为空")
                if (body.code == 200 && body.data != null) {
                    body.data
                } else {
                    throw IllegalStateException(body.message)
                }
            } else {
                throw retrofit2.HttpException(response)
            }
        }

    /**
     * 更新连续无黄天数
     * @param days 连续天数
     * @return 网络请求结果
     */
    suspend fun updatePornFreeUninterrupted(days: Int): NetworkResult<UpdatePornFreeUninterruptedData> =
        safeApiCall {
            // The last of the four counter updates, identical in structure; a change to the shared
            // success check must be repeated in all six methods.
            val request = UpdatePornFreeUninterruptedRequest(pornFreeUninterrupted = days)
            val response = userApiService.updatePornFreeUninterrupted(request)
            
            if (response.isSuccessful) {
                val body = response.body() ?: throw IllegalStateException("响应体为空")
                if (body.code == 200 && body.data != null) {
                    body.data
                } else {
                    throw IllegalStateException(body.message)
                }
            } else {
                throw retrofit2.HttpException(response)
            }
        }
}
