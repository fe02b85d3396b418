/*
 * Keeps notification state in one private SharedPreferences file: once-per-day markers, on/off
 * switches, the check-in reminder time, and per-user relapse-recovery claims, submission ids and
 * generation counters. Check-in methods all hold one companion-level lock. Each change to the
 * check-in flag or time is committed synchronously and then passed to CheckinReminderScheduler
 * through restoreCheckinReminderSchedule, so the alarm follows the stored fields. When the alarm
 * fires, deliverCheckinReminderIfCurrent sends only if that occurrence still matches the stored
 * settings. Relapse-recovery methods lock on the instance instead; a recorded submission id blocks
 * new schedule generations until the same id leaves or the user's state is cleared.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import com.tortelix.bridavik.utils.notifications.CheckinReminderScheduler
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 通知偏好管理类
 * 使用 SharedPreferences 存储通知相关状态
 */
@Singleton
class NotificationPreferences @Inject constructor(
    @ApplicationContext context: Context
) {

    companion object {
        private const val PREFS_NAME = "notification_prefs"

        // 键名
        private const val KEY_LAST_GREETING_DATE = "last_greeting_date"
        private const val KEY_LAST_REPORT_REMINDER_DATE = "last_report_reminder_date"
        private const val KEY_GREETING_ENABLED = "greeting_enabled"
        private const val KEY_REPORT_REMINDER_ENABLED = "report_reminder_enabled"
        private const val KEY_CHECKIN_REMINDER_ENABLED = "checkin_reminder_enabled"
        private const val KEY_CHECKIN_REMINDER_HOUR = "checkin_reminder_hour"
        private const val KEY_CHECKIN_REMINDER_MINUTE = "checkin_reminder_minute"
        private const val KEY_LAST_CHECKIN_REMINDER_DATE = "last_checkin_reminder_date"
        /**
         * Per-user keys are the prefix followed by the userId, so each user gets separate entries
         * in the same file.
         */
        private const val KEY_RELAPSE_RECOVERY_REMINDERS_PREFIX = "relapse_recovery_reminders."
        private const val KEY_RELAPSE_RECOVERY_FLOW_SUBMISSION_PREFIX =
            "relapse_recovery_flow_submission."
        /**
         * Generation keys add the episode after a dot: userId "u1" and episode "e7" give
         * "relapse_recovery_flow_generation.u1.e7".
         */
        private const val KEY_RELAPSE_RECOVERY_FLOW_GENERATION_PREFIX =
            "relapse_recovery_flow_generation."

        /**
         * Volatile so the unlocked first read in getInstance sees an instance that is fully built
         * by another thread.
         */
        @Volatile
        private var instance: NotificationPreferences? = null

        /** serializes check-then-act and clear/schedule boundaries of the single reminder key */
        private val checkinReminderLock = Any()

        /** 默认提醒时间 20:00 */
        const val DEFAULT_CHECKIN_REMINDER_HOUR = 20
        const val DEFAULT_CHECKIN_REMINDER_MINUTE = 0

        fun getInstance(context: Context): NotificationPreferences {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: NotificationPreferences(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * hasGreetingToday and hasReportReminderToday compare the stored string with today's text in
     * this format, so callers must save dates as yyyy-MM-dd for the comparison to match.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val checkinReminderScheduler = CheckinReminderScheduler(context.applicationContext)

    // ==================== 问候卡片 ====================

    /**
     * 获取上次显示问候的日期
     */
    fun getLastGreetingDate(): String? {
        return prefs.getString(KEY_LAST_GREETING_DATE, null)
    }

    /**
     * 保存问候显示日期
     */
    fun saveLastGreetingDate(date: String) {
        prefs.edit().apply {
            putString(KEY_LAST_GREETING_DATE, date)
            apply()
        }
    }

    /**
     * 当日是否已显示过问候卡片
     */
    fun hasGreetingToday(): Boolean {
        // With no date stored, the greeting counts as not yet shown today.
        val lastDate = getLastGreetingDate() ?: return false
        val todayDate = dateFormat.format(Date())
        return lastDate == todayDate
    }

    /**
     * 获取问候功能开关状态
     */
    fun isGreetingEnabled(): Boolean {
        return prefs.getBoolean(KEY_GREETING_ENABLED, true)  // 默认开启
    }

    /**
     * 设置问候功能开关
     */
    fun setGreetingEnabled(enabled: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_GREETING_ENABLED, enabled)
            apply()
        }
    }

    // ==================== 报告提醒 ====================

    /**
     * 获取上次显示报告提醒的日期
     */
    fun getLastReportReminderDate(): String? {
        return prefs.getString(KEY_LAST_REPORT_REMINDER_DATE, null)
    }

    /**
     * 保存报告提醒显示日期
     */
    fun saveLastReportReminderDate(date: String) {
        prefs.edit().apply {
            putString(KEY_LAST_REPORT_REMINDER_DATE, date)
            apply()
        }
    }

    /**
     * 当日是否已显示过报告提醒
     */
    fun hasReportReminderToday(): Boolean {
        val lastDate = getLastReportReminderDate() ?: return false
        val todayDate = dateFormat.format(Date())
        return lastDate == todayDate
    }

    /**
     * 获取报告提醒功能开关状态
     */
    fun isReportReminderEnabled(): Boolean {
        return prefs.getBoolean(KEY_REPORT_REMINDER_ENABLED, true)  // 默认开启
    }

    /**
     * 设置报告提醒功能开关
     */
    fun setReportReminderEnabled(enabled: Boolean) {
        prefs.edit().apply {
            putBoolean(KEY_REPORT_REMINDER_ENABLED, enabled)
            apply()
        }
    }

    // ==================== 每日打卡提醒（周期闹钟）====================

    val isCheckinReminderEnabled: Boolean
        get() = prefs.getBoolean(KEY_CHECKIN_REMINDER_ENABLED, false)

    /**
     * When nothing is stored, the hour and minute read as 20 and 0, which is the 20:00 default.
     */
    val checkinReminderHour: Int
        get() = prefs.getInt(KEY_CHECKIN_REMINDER_HOUR, DEFAULT_CHECKIN_REMINDER_HOUR)

    val checkinReminderMinute: Int
        get() = prefs.getInt(KEY_CHECKIN_REMINDER_MINUTE, DEFAULT_CHECKIN_REMINDER_MINUTE)

    internal fun markCheckinReminderSent(date: LocalDate = LocalDate.now()) {
        // commit writes synchronously and returns false on failure, and check then throws an
        // IllegalStateException, so a failed write is never silent. LocalDate.toString gives ISO
        // yyyy-MM-dd, the same form hasCheckinReminderSentToday compares.
        check(prefs.edit().putString(KEY_LAST_CHECKIN_REMINDER_DATE, date.toString()).commit())
    }

    fun hasCheckinReminderSentToday(date: LocalDate = LocalDate.now()): Boolean =
        prefs.getString(KEY_LAST_CHECKIN_REMINDER_DATE, null) == date.toString()

    /**
     * Commits the local delivery only when this exact alarm occurrence is still current.
     */
    internal fun deliverCheckinReminderIfCurrent(
        date: LocalDate,
        hour: Int,
        minute: Int,
        send: () -> Boolean
    ): Boolean = synchronized(checkinReminderLock) {
        // The && chain stops at the first false condition, so send runs only when the reminder is
        // enabled, not yet sent for that date, and the stored time still equals the fired one. If
        // the user moved the time from 20:00 to 21:30, the 20:00 alarm returns false without
        // sending. Only a true result from send marks the day, so a failed send leaves the day
        // open.
        isCheckinReminderEnabled &&
            !hasCheckinReminderSentToday(date) &&
            checkinReminderHour == hour &&
            checkinReminderMinute == minute &&
            send().also { delivered ->
                if (delivered) markCheckinReminderSent(date)
            }
    }

    /**
     * Enable or disable the reminder atomically.  A schedule failure rolls back the enabled flag
     * and reschedules with the reminder disabled.
     */
    fun setCheckinReminderEnabled(enabled: Boolean): Boolean = synchronized(checkinReminderLock) {
        // The flag is committed before rescheduling because the scheduler reads the stored value,
        // not the argument.
        check(prefs.edit().putBoolean(KEY_CHECKIN_REMINDER_ENABLED, enabled).commit())
        val scheduled = restoreCheckinReminderSchedule()
        // If enabling fails, the flag is reset to false and the alarm is registered again as
        // disabled. The method still returns the first, failed result, and the second result is
        // not checked.
        if (enabled && !scheduled) {
            check(prefs.edit().putBoolean(KEY_CHECKIN_REMINDER_ENABLED, false).commit())
            restoreCheckinReminderSchedule()
        }
        scheduled
    }

    fun setCheckinReminderTime(hour: Int, minute: Int): Boolean = synchronized(checkinReminderLock) {
        // Out-of-range values throw IllegalArgumentException before anything is written.
        require(hour in 0..23) { "hour must be 0..23" }
        require(minute in 0..59) { "minute must be 0..59" }
        check(
            prefs.edit()
                .putInt(KEY_CHECKIN_REMINDER_HOUR, hour)
                .putInt(KEY_CHECKIN_REMINDER_MINUTE, minute)
                .commit()
        )
        // The new time stays committed even if scheduling fails; the scheduling result is what the
        // method returns.
        restoreCheckinReminderSchedule()
    }

    /** Re-registers the alarm from persisted fields. */
    fun restoreCheckinReminderSchedule(): Boolean = synchronized(checkinReminderLock) {
        // The scheduler always receives the enabled flag, so a disabled reminder also goes through
        // schedule, with false.
        checkinReminderScheduler.schedule(
            isCheckinReminderEnabled,
            checkinReminderHour,
            checkinReminderMinute
        )
    }

    // ==================== 复发恢复流程 ====================

    private fun relapseRecoveryReminderKey(userId: String): String {
        return KEY_RELAPSE_RECOVERY_REMINDERS_PREFIX + userId
    }

    private fun relapseRecoveryFlowSubmissionKey(userId: String): String {
        return KEY_RELAPSE_RECOVERY_FLOW_SUBMISSION_PREFIX + userId
    }

    private fun relapseRecoveryFlowGenerationUserPrefix(userId: String): String {
        // The trailing dot stops the prefix for "u1" from matching the keys of user "u10" during
        // the scan in clearRelapseRecoveryReminders.
        return "$KEY_RELAPSE_RECOVERY_FLOW_GENERATION_PREFIX$userId."
    }

    private fun relapseRecoveryFlowGenerationKey(userId: String, episodeId: String): String {
        return relapseRecoveryFlowGenerationUserPrefix(userId) + episodeId
    }

    /**
     * Long.MAX_VALUE wraps to 1 rather than overflowing, which skips 0, the value getLong returns
     * when a key is absent.
     */
    private fun Long.normalizedIncrement(): Long = if (this == Long.MAX_VALUE) 1L else this + 1L

    private fun nextRelapseRecoveryEpisodeGeneration(userId: String, episodeId: String): Long {
        val key = relapseRecoveryFlowGenerationKey(userId, episodeId)
        // An episode with no stored generation reads 0, so its first generation is 1.
        return prefs.getLong(key, 0L).normalizedIncrement()
    }

    /** Advances the stored generation so that earlier generations no longer match. */
    @Synchronized
    fun invalidateRelapseRecoveryEpisodeGeneration(userId: String, episodeId: String) {
        // The old generation becomes stale after this call, so
        // isRelapseRecoveryFlowInactiveAtGeneration returns false for any schedule that still
        // holds it. The commit result is ignored.
        val next = nextRelapseRecoveryEpisodeGeneration(userId, episodeId)
        prefs.edit()
            .putLong(relapseRecoveryFlowGenerationKey(userId, episodeId), next)
            .commit()
    }

    /**
     * A successful result is the schedule's immutable identity. It never expires: submission or a
     * newer generation for the same episode is the only invalidation condition.
     */
    @Synchronized
    fun createRelapseRecoveryScheduleGeneration(userId: String, episodeId: String): Long? {
        // A submission id recorded for the user blocks new generations for every episode of that
        // user.
        if (prefs.contains(relapseRecoveryFlowSubmissionKey(userId))) return null
        val next = nextRelapseRecoveryEpisodeGeneration(userId, episodeId)
        // If the commit fails, null is returned, so a caller never holds a generation that was not
        // stored.
        return next.takeIf {
            prefs.edit()
                .putLong(relapseRecoveryFlowGenerationKey(userId, episodeId), it)
                .commit()
        }
    }

    /**
     * True only when the given generation is still the stored one and the user has no recorded
     * submission.
     */
    @Synchronized
    fun isRelapseRecoveryFlowInactiveAtGeneration(
        userId: String,
        episodeId: String,
        generation: Long
    ): Boolean =
        prefs.getLong(relapseRecoveryFlowGenerationKey(userId, episodeId), 0L) == generation &&
            !prefs.contains(relapseRecoveryFlowSubmissionKey(userId))

    /**
     * Entry, exit and submission are one compare-and-set. A stale flow therefore cannot erase or
     * satisfy a newer entry.
     */
    @Synchronized
    fun markRelapseRecoveryFlowEntered(userId: String, submissionId: String) {
        // Blank ids are rejected. A later entry overwrites any earlier submission id, which makes
        // that earlier id stale for markRelapseRecoveryFlowLeft.
        require(userId.isNotBlank())
        require(submissionId.isNotBlank())
        prefs.edit()
            .putString(relapseRecoveryFlowSubmissionKey(userId), submissionId)
            .commit()
    }

    @Synchronized
    fun markRelapseRecoveryFlowLeft(userId: String, submissionId: String): Boolean {
        // Compare-and-remove: after entering "s1" and then "s2", leaving with "s1" returns false
        // and "s2" stays recorded.
        if (prefs.getString(relapseRecoveryFlowSubmissionKey(userId), null) != submissionId) {
            return false
        }
        return prefs.edit().remove(relapseRecoveryFlowSubmissionKey(userId)).commit()
    }

    @Synchronized
    fun claimRelapseRecoveryReminder(userId: String, episodeId: String): Boolean {
        require(userId.isNotBlank())
        require(episodeId.isNotBlank())
        val key = relapseRecoveryReminderKey(userId)
        // The set returned by getStringSet must not be modified, so it is copied before adding.
        val claimed = prefs.getStringSet(key, emptySet())?.toMutableSet() ?: mutableSetOf()
        // Claiming an episode that is already claimed returns false and writes nothing.
        if (!claimed.add(episodeId)) return false
        return prefs.edit().putStringSet(key, claimed).commit()
    }

    @Synchronized
    fun hasClaimedRelapseRecoveryReminder(userId: String, episodeId: String): Boolean =
        prefs.getStringSet(relapseRecoveryReminderKey(userId), emptySet())
            ?.contains(episodeId) == true

    @Synchronized
    fun claimedRelapseRecoveryReminderEpisodes(userId: String): Set<String> =
        prefs.getStringSet(relapseRecoveryReminderKey(userId), emptySet())?.toSet().orEmpty()

    @Synchronized
    fun clearRelapseRecoveryReminders(userId: String) {
        // All removals for the user go into one editor, so they are committed together.
        val editor = prefs.edit()
            .remove(relapseRecoveryReminderKey(userId))
            .remove(relapseRecoveryFlowSubmissionKey(userId))
        // Generation keys include the episode id, so they are found by scanning every stored key
        // for the user's prefix.
        prefs
            .all
            .keys
            .filter { it.startsWith(relapseRecoveryFlowGenerationUserPrefix(userId)) }
            .forEach { editor.remove(it) }
        // Throws IllegalStateException if the commit fails.
        check(editor.commit()) { "failed to clear relapse recovery reminder state" }
    }

    @Synchronized
    fun releaseRelapseRecoveryReminderClaim(userId: String, episodeId: String) {
        val key = relapseRecoveryReminderKey(userId)
        // An absent key reads as an empty set, so remove returns false and nothing is written.
        val claimed = prefs.getStringSet(key, emptySet())?.toMutableSet() ?: return
        if (claimed.remove(episodeId)) {
            prefs.edit().putStringSet(key, claimed).commit()
        }
    }

    // ==================== 通用方法 ====================

    /**
     * 清除所有通知偏好
     */
    fun clearAllNotificationPrefs() {
        // Holding the check-in lock stops a concurrent enable or time change from running between
        // the removals and the final reschedule.
        synchronized(checkinReminderLock) {
            // apply writes to disk asynchronously, but SharedPreferences updates its in-memory
            // values at once, so the reschedule below already reads the defaults.
            prefs.edit().apply {
                remove(KEY_LAST_GREETING_DATE)
                remove(KEY_LAST_REPORT_REMINDER_DATE)
                remove(KEY_GREETING_ENABLED)
                remove(KEY_REPORT_REMINDER_ENABLED)
                remove(KEY_CHECKIN_REMINDER_ENABLED)
                remove(KEY_CHECKIN_REMINDER_HOUR)
                remove(KEY_CHECKIN_REMINDER_MINUTE)
                remove(KEY_LAST_CHECKIN_REMINDER_DATE)
                apply()
            }
            // Removes the relapse-recovery keys of every user, each with its own editor.
            prefs.all.keys
                .filter {
                    it.startsWith(KEY_RELAPSE_RECOVERY_REMINDERS_PREFIX) ||
                        it.startsWith(KEY_RELAPSE_RECOVERY_FLOW_GENERATION_PREFIX) ||
                        it.startsWith(KEY_RELAPSE_RECOVERY_FLOW_SUBMISSION_PREFIX)
                }
                .forEach { key -> prefs.edit().apply { remove(key); apply() } }
            // With the flag removed, it reads as false, so the alarm is registered again as
            // disabled at the default 20:00.
            restoreCheckinReminderSchedule()
        }
    }
}
