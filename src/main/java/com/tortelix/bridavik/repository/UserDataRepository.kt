/*
 * Reads and writes one user's profile row through the DAO and queues each local change for sync.
 * Most writes run inside syncRepository.withWritePermit and finish with enqueueUserData, which
 * queues the "user_data" record keyed by the user id. Changes to the streak start (quittr_date) go
 * through LocalStreakOrigins: it works out the effective start time and passes it to a callback,
 * which writes the row and enqueues it. Side effects come after the permit is released: marking
 * the recovery display dirty, notifying dopamine stats, or scheduling the personal-stats upload.
 * Health-value calls are passed on to HealthValueHistoryRepository.
 */
package com.tortelix.bridavik.repository

import android.util.Log
import com.tortelix.bridavik.database.dao.UserDataDao
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.repository.streak.LocalHistoryCoverage
import com.tortelix.bridavik.repository.streak.LocalStreakOrigins
import com.tortelix.bridavik.repository.streak.StreakOriginEvidence
import com.tortelix.bridavik.sync.repository.SyncRepository
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.util.Calendar
import javax.inject.Inject

/**
 * 用户数据仓库
 */
class UserDataRepository @Inject constructor(
    internal val userDataDao: UserDataDao,
    private val healthValueHistoryRepository: HealthValueHistoryRepository,
    private val syncRepository: SyncRepository,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val localStreakOrigins: LocalStreakOrigins,
    private val recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker? = null,
    internal val personalStatsUploadQueue: PersonalStatsUploadQueue
) {

    // 获取当前日期字符串 (yyyy-MM-dd)
    private fun getCurrentDateString(): String {
        // Uses the device's default time zone. Calendar.MONTH is zero-based, so the +1 turns
        // January's 0 into 1, padded to "01"; day 5 becomes "05".
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        return "$year-$month-$day"
    }

    private suspend fun markRecoveryDisplayDirty(userId: String, reason: String) {
        // A null marker makes this a no-op, and runCatching swallows any failure, so marking the
        // display dirty can never fail the write that came before it.
        runCatching { recoveryDisplayDirtyMarker?.markDirty(userId, reason) }
    }

    // 检查并重置每日任务状态（如果需要）
    suspend fun checkAndResetDailyTasksIfNeeded(userId: String) {
        syncRepository.withWritePermit(userId) {
            val currentDate = getCurrentDateString()
            // A null stored reset date never equals the formatted date, so a row with no reset
            // date gets reset.
            val lastResetDate = userDataDao.getLastTaskResetDate(userId) ?: ""

            if (lastResetDate != currentDate) {
                // 已跨天，重置每日任务状态
                userDataDao.resetDailyTasks(userId, false, currentDate)
                enqueueUserData(userId)
            }
        }
    }

    /**
     * 获取合并后的用户数据
     */
    fun getUserData(userId: String): Flow<UserData?> = localStreakOrigins.observeUserData(userId)

    /**
     * 获取合并后的用户数据（单次查询）
     */
    suspend fun getUserDataOnce(userId: String): UserData? {
        return try {
            // A missing row returns null without decoration; any exception is logged and rethrown,
            // so callers still see the failure.
            userDataDao.getUserDataOnce(userId)?.let { localStreakOrigins.decorate(it) }
        } catch (e: Exception) {
            Log.e("UserDataRepository", "-> getUserDataOnce() 发生异常", e)
            throw e
        }
    }

    /**
     * 初始化用户数据（如果不存在）
     */
    suspend fun initializeUserDataIfNeeded(userId: String) {
        syncRepository.withWritePermit(userId) {
            try {
                val existingUserData = userDataDao.getUserDataOnce(userId)
                // Only inserts when no row exists, so repeated calls leave an existing row
                // untouched.
                if (existingUserData == null) {
                    val currentTime = System.currentTimeMillis()
                    // installDate, lastUpdated and syncUpdatedAt all share one timestamp; the
                    // quitReason text matches the fallback in getQuitReason.
                    val newUserData = UserData(
                        userId = userId,
                        installDate = currentTime,
                        quitReason = "I want to be a better person and live a better life.",
                    lastUpdated = currentTime,
                    syncUpdatedAt = currentTime,
                    // Keyed by the user id, the key enqueueUserData queues and the push looks up.
                    serverId = userId
                )
                    // Inserts the row directly without enqueueUserData.
                    userDataDao.upsertForAccount(newUserData)
                    ensureTodayHealthValueExists(userId)
                }
            } catch (e: Exception) {
                Log.e("UserDataRepository", "-> initializeUserDataIfNeeded() 发生异常", e)
                throw e
            }
        }
        // Runs after the permit is released, on every call, even when the row already existed.
        personalStatsUploadQueue.scheduleIfPending(userId)
    }

    /**
     * 更新安装日期
     */
    suspend fun updateInstallDate(userId: String, installDate: Long) {
        syncRepository.withWritePermit(userId) {
            userDataDao.updateInstallDate(userId, installDate, System.currentTimeMillis())
            enqueueUserData(userId)
        }
    }

    /**
     * 按时间戳设置安装日期
     */
    suspend fun setInstallDateFromTimestamp(userId: String, timestamp: Long) {
        syncRepository.withWritePermit(userId) {
            // Same body as updateInstallDate.
            userDataDao.updateInstallDate(userId, timestamp, System.currentTimeMillis())
            enqueueUserData(userId)
        }
    }

    /**
     * 使用本地事实日期重建 quittr_date。
     */
    suspend fun rebuildQuittrDateFromFacts(userId: String, latestArtificialOccurredAt: Long?) {
        syncRepository.withWritePermit(userId) {
            // A missing or non-positive stored date becomes 0 here.
            val currentQuittrDate = getQuittrDateOrNull(userId) ?: 0L
            val effectiveState = localStreakOrigins.readEffective(userId)
            // 有本地 origin 状态时以其起点为准；否则回退到人工事件时间或当前 quittr_date
            val targetQuittrDate = if (effectiveState != null) {
                // If the origin state exists but has no startedAt, 0 is written.
                effectiveState.startedAt ?: 0L
            } else {
                // Example: with no origin state and latestArtificialOccurredAt of 0 or null, the
                // current stored value is written back; lastUpdated is still refreshed and the row
                // is still enqueued.
                latestArtificialOccurredAt?.takeIf { it > 0L } ?: currentQuittrDate
            }
            userDataDao.updateQuittrDate(userId, targetQuittrDate, System.currentTimeMillis())
            enqueueUserData(userId)
        }
        // Called after the permit block returns, even if the target equals the old date.
        markRecoveryDisplayDirty(userId, "quittr_date_rebuilt")
    }

    internal suspend fun recordAccountCreationHistory(userId: String, checkCurrentSession: suspend () -> Unit) {
        syncRepository.withWritePermit(userId) {
            // initializeUserDataIfNeeded takes the write permit again from inside this one.
            initializeUserDataIfNeeded(userId)
            // The three enqueue and mark steps run only inside the callback that
            // recordAccountCreation invokes.
            localStreakOrigins.recordAccountCreation(userId, checkCurrentSession) {
                enqueueUserData(userId)
                // The user id is used both as the record id and as the key, as for user_data.
                syncRepository.enqueue(userId, "account_lifecycle", userId)
                markAccountCreationPending(userId)
            }
        }
        personalStatsUploadQueue.scheduleIfPending(userId)
    }

    /**
     * 更新选择的戒断日期（当用户调整日期时调用）
     */
    internal suspend fun updateQuittrDate(userId: String, newQuittrDate: Long) {
        syncRepository.withWritePermit(userId) {
            initializeUserDataIfNeeded(userId)
            // The callback gets the start time computed by replaceBaseline; a null start is stored
            // as 0.
            localStreakOrigins.replaceBaseline(userId, newQuittrDate) { startedAt ->
                userDataDao.updateQuittrDate(userId, startedAt ?: 0L, System.currentTimeMillis())
                enqueueUserData(userId)
            }
        }
        markRecoveryDisplayDirty(userId, "quittr_date_updated")
    }

    /**
     * 更新追踪起始时间
     */
    suspend fun updateTrackingStartTimes(userId: String, pornTrackingStartTime: Long, masturbationTrackingStartTime: Long) {
        syncRepository.withWritePermit(userId) {
            userDataDao.updateTrackingStartTimes(
                userId,
                pornTrackingStartTime,
                masturbationTrackingStartTime,
                System.currentTimeMillis()
            )
            enqueueUserData(userId)
        }
        // Both notifications run after the permit block, in this order.
        dopamineStatsRepository.onSourceChanged(userId, "tracking_start_updated")
        markRecoveryDisplayDirty(userId, "tracking_start_updated")
    }

    /**
     * 获取色情追踪起始时间
     */
    suspend fun getPornTrackingStartTime(userId: String): Long? {
        val value = userDataDao.getPornTrackingStartTime(userId)
        // Zero or negative stored values come back as null, so a non-positive time means not set.
        return value?.takeIf { it > 0 }
    }

    /**
     * 获取手淫记录追踪起始时间
     */
    suspend fun getMasturbationTrackingStartTime(userId: String): Long? {
        val value = userDataDao.getMasturbationTrackingStartTime(userId)
        return value?.takeIf { it > 0 }
    }

    /**
     * 重置戒断日期
     */
    suspend fun resetQuittrDate(userId: String, resetAt: Long = System.currentTimeMillis()) {
        syncRepository.withWritePermit(userId) {
            // Creates the row if missing and checkpoints the origin state before the change.
            prepareLocalStreakMutation(userId)
            try {
                // Computed from the old quittr date before applyChanges replaces it, so the streak
                // being ended can still raise the record. Example: the old start was 10.5 days
                // ago, giving 10; a stored max of 7 becomes 10.
                val currentDays = getCurrentQuittrDays(userId)
                val maxDays = userDataDao.getMaxQuittrDays(userId) ?: 0
                // The key holds resetAt in milliseconds, so resets at different instants get
                // distinct sources.
                val sourceId = "manual:$resetAt"
                localStreakOrigins.applyChanges(userId, mapOf(sourceId to resetAt)) { startedAt ->
                    userDataDao.updateQuittrDate(userId, startedAt ?: 0L, System.currentTimeMillis())
                    if (currentDays > maxDays) userDataDao.updateMaxQuittrDays(userId, currentDays, System.currentTimeMillis())
                    enqueueUserData(userId)
                }
            } catch (e: Exception) {
                Log.e("UserDataRepository", "重置戒断日期时发生异常", e)
                throw e
            }
        }
        markRecoveryDisplayDirty(userId, "quittr_date_reset")
    }

    /**
     * 获取自定义戒断原因
     */
    suspend fun getQuitReason(userId: String): String {
        // Same default text that initializeUserDataIfNeeded writes.
        return userDataDao.getQuitReason(userId) ?: "I want to be a better person and live a better life."
    }

    /**
     * 更新自定义戒断原因
     */
    suspend fun updateQuitReason(userId: String, newQuitReason: String) {
        syncRepository.withWritePermit(userId) {
            // Leading and trailing whitespace is removed before storing.
            val sanitized = newQuitReason.trim()
            userDataDao.updateQuitReason(userId, sanitized, System.currentTimeMillis())
            enqueueUserData(userId)
        }
    }

    /**
     * 计算当前戒断天数（按整 24 小时向下取整）
     */
    suspend fun getCurrentQuittrDays(userId: String): Int {
        // A missing or non-positive quittr date gives 0 days.
        val quittrDate = getQuittrDateOrNull(userId) ?: return 0

        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - quittrDate

        // 确保时间差不为负数，如果为负数则返回0天
        val safeTimeDiff = if (timeDiff < 0) 0L else timeDiff

        // 向下取整到天数
        val dayInMillis = 24L * 60 * 60 * 1000 // 一天的毫秒数
        // Counts whole 24-hour spans, not calendar days. Example: 36 hours is 129,600,000 ms, and
        // 129,600,000 / 86,400,000 = 1. A future start was clamped to 0 above.
        return (safeTimeDiff / dayInMillis).toInt()
    }

    /**
     * 获取成就天数（即最大戒断天数）
     */
    suspend fun getAchievementDays(userId: String): Int = getMaxQuittrDays(userId)

    /**
     * 获取最大戒断天数
     */
    suspend fun getMaxQuittrDays(userId: String): Int {
        // 确保最大戒断天数是最新的
        updateMaxQuittrDaysIfNeeded(userId)

        // 从数据库获取最大戒断天数
        return userDataDao.getMaxQuittrDays(userId) ?: 0
    }

    /**
     * 更新最大戒断天数
     */
    suspend fun updateMaxQuittrDays(userId: String, maxDays: Int) {
        // 在 SyncRepository 的写入许可内执行写入
        syncRepository.withWritePermit(userId) {
            // The DAO write and the enqueue both happen while the permit is held.
            updateMaxQuittrDaysInternal(userId, maxDays)
        }
    }

    /**
     * 更新最大戒断天数（如果当前天数更大）
     */
    suspend fun updateMaxQuittrDaysIfNeeded(userId: String) {
        // The read and comparison run before any permit is taken; only the write inside
        // updateMaxQuittrDays holds it. getMaxQuittrDays calls this, so a read of the max can also
        // write it.
        val currentDays = getCurrentQuittrDays(userId)
        val maxDays = userDataDao.getMaxQuittrDays(userId) ?: 0

        if (currentDays > maxDays) {
            // Raises the record only when it is strictly greater; an equal value writes nothing.
            updateMaxQuittrDays(userId, currentDays)
        }
    }

    suspend fun getDailyReportCompleted(userId: String): Boolean {
        // The cross-day check runs first, so the flag is read only after any due daily reset.
        checkAndResetDailyTasksIfNeeded(userId)
        return userDataDao.getDailyReportCompleted(userId) ?: false
    }

    suspend fun updateDailyReportCompleted(userId: String, completed: Boolean) {
        syncRepository.withWritePermit(userId) {
            userDataDao.updateDailyReportCompleted(userId, completed)
            enqueueUserData(userId)
        }
    }

    suspend fun updateHealthValue(userId: String, value: Int) {
        // The health-value methods below take no write permit here and do not enqueue user_data.
        healthValueHistoryRepository.updateHealthValue(userId, value)
    }

    suspend fun increaseHealthValue(userId: String, value: Int) {
        healthValueHistoryRepository.increaseHealthValue(userId, value)
    }

    suspend fun decreaseHealthValue(userId: String, value: Int) {
        healthValueHistoryRepository.decreaseHealthValue(userId, value)
    }

    suspend fun getHealthValue(userId: String): Int {
        // Failures are logged under this class's tag and rethrown.
        return try {
            // 获取今日的健康值
            healthValueHistoryRepository.getTodayHealthValue(userId)
        } catch (e: Exception) {
            Log.e("UserDataRepository", "-> getHealthValue() 发生异常", e)
            throw e
        }
    }
    
    suspend fun ensureTodayHealthValueExists(userId: String): Int {
        return try {
            // 确保今日健康值记录存在
            healthValueHistoryRepository.ensureTodayHealthValueExists(userId)
        } catch (e: Exception) {
            Log.e("UserDataRepository", "-> ensureTodayHealthValueExists() 发生异常", e)
            throw e
        }
    }

    fun getTodayHealthValueFlow(userId: String): Flow<Int> {
        return healthValueHistoryRepository.getTodayHealthValueFlow(userId)
    }

    /**
     * 获取本地账号的连续性历史覆盖状态。
     */
    suspend fun getLocalHistoryCoverage(userId: String): LocalHistoryCoverage {
        // 没有本地 origin 状态或覆盖信息时返回 UNKNOWN
        return localStreakOrigins.read(userId)?.historyEvidence?.coverage ?: LocalHistoryCoverage.UNKNOWN
    }

    /**
     * 判断当前连续戒断起始事实把时间精度降级为日期。
     */
    suspend fun isStreakDateOnly(userId: String, synchronizedStartedAt: Long?): Boolean {
        // Both streak queries below are passed straight to LocalStreakOrigins with the
        // synchronized start time.
        return localStreakOrigins.isDateOnlyStart(userId, synchronizedStartedAt)
    }

    /**
     * 读取本地 origin 的来源说明。
     */
    suspend fun describeStreakOrigin(userId: String, synchronizedStartedAt: Long?): StreakOriginEvidence {
        return localStreakOrigins.describe(userId, synchronizedStartedAt)
    }

    /**
     * 导入“已有戒断时长”的方便入口。
     */
    internal suspend fun importExistingStreak(
        userId: String,
        quittrDate: Long,
        maxQuittrDays: Int,
        invalidateRecords: suspend () -> Unit = {},
        enqueueAccountLifecycle: suspend () -> Unit = {}
    ) {
        // A negative max throws IllegalArgumentException before anything is written.
        require(maxQuittrDays >= 0)
        // One timestamp is shared by both DAO writes and the dopamine notification.
        val now = System.currentTimeMillis()
        // Takes no write permit itself. The callback runs in order: invalidate records, write the
        // date, write the max, enqueue, mark stats pending, enqueue the lifecycle. A null
        // startedAt falls back to the passed quittrDate, not to 0.
        localStreakOrigins.replaceBaseline(userId, quittrDate) { startedAt ->
            invalidateRecords()
            userDataDao.updateQuittrDate(userId, startedAt ?: quittrDate, now)
            userDataDao.updateMaxQuittrDays(userId, maxQuittrDays, now)
            enqueueUserData(userId)
            personalStatsUploadQueue.markPending(userId)
            enqueueAccountLifecycle()
        }
        // Schedules only if the callback marked the stats pending.
        personalStatsUploadQueue.scheduleIfPending(userId)
        dopamineStatsRepository.onSourceChanged(userId, "existing_streak_imported", now)
        markRecoveryDisplayDirty(userId, "existing_streak_imported")
    }

    /**
     * 投影自定义签到日，并据此更新 quittr_date。
     */
    internal suspend fun projectCustomStreakDay(userId: String, date: LocalDate, day: CustomCheckinDay) {
        // A null start is stored as 0; the pending mark is set only when the callback runs, and
        // the schedule call after it acts only on that mark.
        localStreakOrigins.applyCustomDay(userId, date, day) { startedAt ->
            userDataDao.updateQuittrDate(userId, startedAt ?: 0L, System.currentTimeMillis())
            enqueueUserData(userId)
            // 标记个人统计待上传
            personalStatsUploadQueue.markPending(userId)
        }
        personalStatsUploadQueue.scheduleIfPending(userId)
    }

    /**
     * 标记个人统计需要上传。
     */
    internal suspend fun markPersonalStatsUploadPending(userId: String) {
        personalStatsUploadQueue.markPending(userId)
    }

    /**
     * 仅在存在 pending 标记时安排个人统计上传。
     */
    internal suspend fun schedulePendingPersonalStatsUpload(userId: String) {
        personalStatsUploadQueue.scheduleIfPending(userId)
    }

    /**
     * Takes no permit of its own; withLocalStreakMutation and resetQuittrDate call it while
     * holding one.
     */
    internal suspend fun prepareLocalStreakMutation(userId: String) {
        initializeUserDataIfNeeded(userId)
        localStreakOrigins.checkpoint(userId)
    }

    /**
     * The block's result is returned once the preparation and the block have finished under the
     * permit.
     */
    internal suspend fun <T> withLocalStreakMutation(userId: String, block: suspend () -> T): T = syncRepository.withWritePermit(userId) {
        prepareLocalStreakMutation(userId)
        block()
    }

    internal suspend fun enqueueUserData(userId: String) {
        // The user id serves as both the record id and the key for the "user_data" record type.
        syncRepository.enqueue(userId, "user_data", userId)
    }

    suspend fun getQuittrDateOrNull(userId: String): Long? {
        // Reads the decorated row, so the date reflects the local origin merge; values of 0 or
        // less become null.
        return getUserDataOnce(userId)?.quittrDate?.takeIf { it > 0 }
    }

    /**
     * Example: a porn start stored as 0 is filtered to null, so a masturbation start of 5000 wins;
     * if both are unset, the quittr date is used, and null if that is unset too.
     */
    suspend fun getMergedTrackingFallbackStartTime(userId: String): Long? {
        // 优先使用 pornTrackingStartTime，其次 masturbationTrackingStartTime，最后回退到 quittr_date
        return listOfNotNull(getPornTrackingStartTime(userId), getMasturbationTrackingStartTime(userId))
            .firstOrNull()
            ?: getQuittrDateOrNull(userId)
    }

    /**
     * Takes no permit; updateMaxQuittrDays wraps it in one.
     */
    internal suspend fun updateMaxQuittrDaysInternal(userId: String, maxQuittrDays: Int) {
        userDataDao.updateMaxQuittrDays(userId, maxQuittrDays, System.currentTimeMillis())
        enqueueUserData(userId)
    }

    internal suspend fun applyLocalStreakChanges(userId: String, sourceTimes: Map<String, Long?>) {
        // Unlike resetQuittrDate, this runs no checkpoint, takes no permit and marks nothing
        // dirty; a null startedAt is stored as 0.
        localStreakOrigins.applyChanges(userId, sourceTimes) { startedAt ->
            userDataDao.updateQuittrDate(userId, startedAt ?: 0L, System.currentTimeMillis())
            enqueueUserData(userId)
        }
    }

}
