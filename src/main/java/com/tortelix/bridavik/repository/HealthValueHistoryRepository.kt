/*
 * Stores health values keyed by user and a date string, and answers "today's value" by reading
 * today's row, then the most recent row, then 0. Every today lookup and write uses the key from
 * HealthValueHistory.getCurrentDateString. Increase and decrease read the current value with
 * readTodayHealthValue, compute a new one and write it through updateHealthValue's insertOrUpdate.
 * Most one-shot reads catch exceptions, log them and return 0, null or an empty list, while writes
 * and deletes log and rethrow.
 */
package com.tortelix.bridavik.repository

import android.util.Log
import com.tortelix.bridavik.database.dao.HealthValueHistoryDao
import com.tortelix.bridavik.database.entities.HealthValueHistory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class HealthValueHistoryRepository @Inject constructor(
    private val healthValueHistoryDao: HealthValueHistoryDao
) {
    
    companion object {
        private const val TAG = "HealthValueHistoryRepo"
    }
    
    private fun getCurrentDateString(): String {
        return HealthValueHistory.getCurrentDateString()
    }
    
    
    /**
     * 获取指定用户的今天健康值（Flow）
     */
    fun getTodayHealthValueFlow(userId: String): Flow<Int> {
        // The date is fixed when the flow is built, so a collector kept alive past midnight keeps
        // querying the earlier date.
        val todayDate = getCurrentDateString()
        return healthValueHistoryDao.getHealthValueByDateFlow(userId, todayDate)
            .let { flow ->
                kotlinx.coroutines.flow.flow {
                    // Each DAO emission is mapped in turn. When today's row is null, a one-off
                    // read of the latest record runs inside collect. For example, with no row
                    // today and a latest value of 40, the flow emits 40.
                    flow.collect { value ->
                        // 如果今天的数据不存在，从最近记录获取
                        val result = value?.healthValue ?: run {
                            val latestValue = healthValueHistoryDao.getLatestHealthValue(userId)
                            latestValue?.healthValue ?: 0
                        }
                        emit(result)
                    }
                }
            }
    }
    
    /**
     * 异步获取指定用户的今天健康值
     */
    suspend fun getTodayHealthValue(userId: String): Int {
        return try {
            val todayDate = getCurrentDateString()
            
            // 首先尝试获取今天的健康值
            val todayValue = healthValueHistoryDao.getHealthValueByDate(userId, todayDate)
            // This early return leaves the try from inside it, so the fallback read only runs when
            // today's date has no value.
            if (todayValue != null) {
                return todayValue
            }
            
            // 如果今天的数据不存在，获取最近的历史记录
            val latestHistory = healthValueHistoryDao.getLatestHealthValue(userId)
            latestHistory?.healthValue ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "获取今天健康值失败", e)
            0
        }
    }
    
    /**
     * 更新指定用户的健康值
     */
    suspend fun updateHealthValue(userId: String, value: Int) {
        try {
            val healthValue = HealthValueHistory(
                userId = userId,
                date = getCurrentDateString(),
                healthValue = value,
                updatedAt = System.currentTimeMillis()
            )
            // updatedAt is stamped on every call, so rewriting the same value still changes the
            // timestamp.
            healthValueHistoryDao.insertOrUpdate(healthValue)
        } catch (e: Exception) {
            Log.e(TAG, "更新健康值失败", e)
            // Rethrowing lets increase and decrease callers see the failed write instead of a
            // silent no-op.
            throw e
        }
    }
    
    /**
     * This has the same fallback chain as getTodayHealthValue but no catch, so the caller never
     * adds to a 0 that came from an error.
     */
    private suspend fun readTodayHealthValue(userId: String): Int {
        val todayValue = healthValueHistoryDao.getHealthValueByDate(userId, getCurrentDateString())
        return todayValue ?: healthValueHistoryDao.getLatestHealthValue(userId)?.healthValue ?: 0
    }

    /**
     * 增加健康值
     */
    suspend fun increaseHealthValue(userId: String, amount: Int) {
        // A failed read throws, so no value is written.
        val currentValue = readTodayHealthValue(userId)
        // A day with no row starts from the carried-over value: if the latest value is 40 and
        // amount is 5, today is written as 45.
        updateHealthValue(userId, currentValue + amount)
    }

    /**
     * 减少健康值，不低于 0
     */
    suspend fun decreaseHealthValue(userId: String, amount: Int) {
        val currentValue = readTodayHealthValue(userId)
        // Clamping at zero: a current value of 3 with amount 5 writes 0, not -2.
        val newValue = maxOf(0, currentValue - amount)
        updateHealthValue(userId, newValue)
    }

    /**
     * 获取健康值历史（Flow）
     */
    fun getHealthValueHistory(userId: String): Flow<List<HealthValueHistory>> {
        // There is no try here, so query errors reach the collector of the returned flow.
        return healthValueHistoryDao.getHealthValueHistory(userId)
    }
    
    /**
     * 异步获取健康值历史
     */
    suspend fun getHealthValueHistoryOnce(userId: String): List<HealthValueHistory> {
        return try {
            healthValueHistoryDao.getHealthValueHistoryOnce(userId)
        } catch (e: Exception) {
            Log.e(TAG, "获取健康值历史记录失败", e)
            emptyList()
        }
    }
    
    /**
     * 获取指定日期的健康值记录
     */
    suspend fun getHealthValueByDate(userId: String, date: String): Int? {
        return try {
            healthValueHistoryDao.getHealthValueByDate(userId, date)
        } catch (e: Exception) {
            Log.e(TAG, "获取指定日期健康值失败: date=$date", e)
            // Null stands for both "no record for that date" and "query failed".
            null
        }
    }
    
    /**
     * 获取指定日期范围内的健康值记录
     */
    suspend fun getHealthValueInRange(userId: String, startDate: String, endDate: String): List<HealthValueHistory> {
        return try {
            healthValueHistoryDao.getHealthValueInRange(userId, startDate, endDate)
        } catch (e: Exception) {
            Log.e(TAG, "获取日期范围内的健康值记录失败: $startDate ~ $endDate", e)
            emptyList()
        }
    }
    
    /**
     * 获取指定日期范围内的健康值记录（Flow）
     */
    fun getHealthValueInRangeFlow(userId: String, startDate: String, endDate: String): Flow<List<HealthValueHistory>> {
        return healthValueHistoryDao.getHealthValueInRangeFlow(userId, startDate, endDate)
    }
    
    /**
     * 获取最近的健康值记录
     */
    suspend fun getLatestHealthValue(userId: String): HealthValueHistory? {
        return try {
            healthValueHistoryDao.getLatestHealthValue(userId)
        } catch (e: Exception) {
            Log.e(TAG, "获取最近的健康值记录失败", e)
            null
        }
    }
    
    /**
     * 确保今天的健康值记录存在
     */
    suspend fun ensureTodayHealthValueExists(userId: String): Int {
        return try {
            val todayDate = getCurrentDateString()
            val existingRecord = healthValueHistoryDao.getHealthValueByDate(userId, todayDate)
            // An existing row is returned as is, with no write.
            if (existingRecord != null) {
                existingRecord
            } else {
                // 获取最近的历史值，如果没有则为 0
                val latestHistory = healthValueHistoryDao.getLatestHealthValue(userId)
                // The latest value is carried forward into today's new row, so later date-based
                // reads find today's row directly.
                val initialValue = latestHistory?.healthValue ?: 0
                
                // 创建今天的记录
                healthValueHistoryDao.insertOrUpdate(
                    HealthValueHistory(
                        userId = userId,
                        date = todayDate,
                        healthValue = initialValue,
                        updatedAt = System.currentTimeMillis()
                    )
                )
                initialValue
            }
        } catch (e: Exception) {
            Log.e(TAG, "确保今天健康值记录存在失败", e)
            // On failure this returns 0 even if a row for today may exist.
            0
        }
    }
    
    /**
     * 删除指定用户的所有健康值记录
     */
    suspend fun deleteAllByUserId(userId: String) {
        try {
            healthValueHistoryDao.deleteAllByUserId(userId)
        } catch (e: Exception) {
            android.util.Log.e("HealthValueHistoryRepo", "删除用户所有健康值记录失败", e)
            // As in updateHealthValue, the error is rethrown after logging, so callers know the
            // delete did not happen.
            throw e
        }
    }
}
