/*
 * Room entity for a user's tracking record: quit, install and tracking-start times, a reason text,
 * a day counter, the task-reset date, and sync fields.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.UUID

/**
 * Because id defaults to 1, instances built without an id share one primary key; the time, date
 * and serverId defaults are computed anew at each construction.
 */
@Entity(tableName = "user_data")
data class UserData(
    @PrimaryKey
    val id: Int = 1,
    val userId: String,
    val quittrDate: Long = System.currentTimeMillis(), // today as default
    val installDate: Long = System.currentTimeMillis(), // install date as default
    val quitReason: String = "I want to be a better person and live a better life.",
    val maxQuittrDays: Int = 0,
    val lastUpdated: Long = System.currentTimeMillis(),
    val dailyReportCompleted: Boolean = false,
    val lastTaskResetDate: String = getCurrentDateString(),
    val pornTrackingStartTime: Long = 0L,
    val masturbationTrackingStartTime: Long = 0L,
    val serverId: String = UUID.randomUUID().toString(),
    val syncUpdatedAt: Long = 0L,
    val deletedAt: Long? = null
) {
    companion object {
        // Formats today's date as yyyy-MM-dd
        private fun getCurrentDateString(): String {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, hence the +1; month index 2 and day 5 become 03 and
            // 05, in the default time zone.
            return "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"
        }
    }
}
