/*
 * Room table of one health value per user per day, keyed on userId plus a date string that the
 * companion builds for today.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity

/**
 * 健康值变化历史
 * 记录用户健康值的每日变化
 */
@Entity(
    tableName = "health_value_history",
    primaryKeys = ["userId", "date"]
)
data class HealthValueHistory(
    val userId: String,
    val date: String,           // 格式: yyyy-MM-dd
    val healthValue: Int,
    val updatedAt: Long         // 更新时间
) {
    companion object {
        /**
         * 获取当前日期字符串
         */
        fun getCurrentDateString(): String {
            val calendar = java.util.Calendar.getInstance()
            // Calendar months are zero-based, hence the +1; month index 2 and day 5 pad to "03"
            // and "05".
            return "${calendar.get(java.util.Calendar.YEAR)}-${
                (calendar.get(java.util.Calendar.MONTH) + 1).toString().padStart(2, '0')
            }-${calendar.get(java.util.Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"
        }
    }
}
