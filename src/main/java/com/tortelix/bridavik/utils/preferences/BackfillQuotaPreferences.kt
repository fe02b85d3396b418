/*
 * Records which dates each user has used from the monthly backfill quota, kept as one comma-joined
 * string per user and month. Reads split that string into a set, adds rewrite it, and clearing
 * drops every month for the user. A blank user id turns each method into a no-op or an empty
 * result.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import java.time.YearMonth

/**
 * 补签额度偏好设置管理工具类
 * 用于存储和管理用户每月补签额度使用记录
 */
class BackfillQuotaPreferences(private val prefs: SharedPreferences) {
    // 私有伴生对象：键名常量
    private companion object {
        // 补签已使用额度的键前缀（格式：backfill_used_days_{userId}_{yearMonth}）
        private const val KEY_BACKFILL_USED_DAYS_PREFIX = "backfill_used_days_"
    }

    /**
     * 构建补签额度键名
     * @param userId 用户ID
     * @param month 年份和月份（如：2023-10）
     */
    private fun backfillQuotaKey(userId: String, month: YearMonth): String {
        // YearMonth prints as yyyy-MM, so user u1 in October 2023 gives
        // backfill_used_days_u1_2023-10.
        return "$KEY_BACKFILL_USED_DAYS_PREFIX${userId}_$month"
    }

    /**
     * 获取用户指定月份已使用的补签日期集合
     * @param userId 用户ID
     * @param yearMonth 年份和月份（如：2023-10）
     * @return 已使用的补签日期集合
     */
    fun getBackfillUsedDates(userId: String, yearMonth: YearMonth): Set<String> {
        if (userId.isBlank()) return emptySet()

        val key = backfillQuotaKey(userId, yearMonth)
        val used = prefs.getString(key, "") ?: ""
        // Entries are trimmed and blank pieces are dropped, so stray spaces or doubled commas
        // never yield empty dates.
        return if (used.isEmpty()) emptySet() else used.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }

    /**
     * 添加用户指定月份的已使用补签日期
     * @param userId 用户ID
     * @param yearMonth 年份和月份（如：2023-10）
     * @param targetDate 补签日期
     */
    fun addBackfillUsedDate(userId: String, yearMonth: YearMonth, targetDate: String) {
        if (userId.isBlank()) return
        val key = backfillQuotaKey(userId, yearMonth)
        val set = getBackfillUsedDates(userId, yearMonth).toMutableSet()
        // add returns false when the date is already present, so a duplicate causes no write.
        if (set.add(targetDate)) {
            prefs.edit {
                putString(key, set.joinToString(","))
            }
        }
    }

    /**
     * 清除指定用户的所有补签额度数据
     * @param userId 用户ID
     */
    fun clearUserBackfillQuota(userId: String) {
        if (userId.isBlank()) return

        prefs.edit {
            // The trailing underscore keeps the prefix for user u1 from matching keys of user u10.
            val prefix = "$KEY_BACKFILL_USED_DAYS_PREFIX${userId}_"
            // 遍历所有键，删除匹配前缀的补签额度数据
            prefs.all.keys.filter { key ->
                key.startsWith(prefix)
            }.forEach { key ->
                remove(key)
            }
        }
    }
}
