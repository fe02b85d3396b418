/*
 * Records a make-up check-in for a chosen date: it checks and uses up a monthly edit quota,
 * rewrites that date's natural and artificial activity reflections, can ensure a completed
 * check-in day, and logs completion mutations for changed rows. Three public entry points share
 * the same write step: a plain fact-projection commit, a correction of an existing relapse, or a
 * new relapse capture finished together with the card edit. Each write uses one observation time
 * and one random group id for all its mutations. After a write, a sync push and a completion
 * upload are requested, and any failure there is ignored.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao
import com.tortelix.bridavik.database.entities.MakeupEditQuota
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.repository.behavior.BehaviorCapture
import com.tortelix.bridavik.repository.behavior.BehaviorClock
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionMutation
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger
import com.tortelix.bridavik.repository.behavior.BehaviorFactMutationKind
import com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionOwner
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.tortelix.bridavik.repository.behavior.RelapseCaptureStartCommand
import com.tortelix.bridavik.repository.behavior.RelapseCompletionResult
import com.tortelix.bridavik.repository.behavior.RelapseCorrectionCommand
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.time.endOfDayEpochMs
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * behaviorCapture defaults to null; only the two relapse entry points use it, and they throw
 * through requireNotNull when it is absent.
 */
@Singleton
class MakeupCheckinWriter @Inject constructor(
    private val reflectionRepository: DopamineReflectionRepository,
    private val checkinDayRepository: DopamineCheckinDayRepository,
    private val syncRepository: SyncRepository,
    private val factProjectionOwner: BehaviorFactProjectionOwner,
    private val completionRecorder: BehaviorCompletionRecorder,
    private val completionUploadTrigger: BehaviorCompletionUploadTrigger,
    private val clock: BehaviorClock,
    private val behaviorCapture: BehaviorCapture? = null,
    private val quotaDao: MakeupEditQuotaDao
) {
    /** 检查月度额度 */
    private suspend fun checkQuota(command: MakeupCheckinCommand) {
        // Used dates for the month are merged with the command's legacy dates. With limit 3 and
        // used {05, 12, 20}, editing the 12th is allowed because it is already counted, while
        // editing the 25th is rejected.
        val existing = usedDates(command.userId, command.quotaMonth) + command.legacyUsedDates
        require(existing.contains(command.targetDate.toString()) ||
            existing.size < command.quotaLimit) { "本月改卡次数已用完" }
    }

    /** 立即触发推送和完成上传 */
    private fun triggerUpload(userId: String) {
        syncRepository.requestImmediatePush(userId)
        completionUploadTrigger.schedule(userId)
    }

    private suspend fun writeCardInTransaction(
        command: MakeupCheckinCommand,
        relapseIds: Set<String> = emptySet()
    ) {
        // The quota check runs before the insert, so a new date is recorded only while the month
        // still has room.
        checkQuota(command)
        quotaDao.insert(
            MakeupEditQuota(
                userId = command.userId,
                yearMonth = command.quotaMonth.toString(),
                targetDate = command.targetDate.toString()
            )
        )
        // endMs is the timestamp written on the target date's rows.
        val endMs = command.targetDate.endOfDayEpochMs()
        val observedAt = clock.now()
        val requestId = UUID.randomUUID().toString()
        val timezone = ZoneId.systemDefault()
        // effectiveDate is the device-zone date of the observation time, not the target date. A
        // card edited for three days ago is logged with today's date.
        val effectiveDate = Instant.ofEpochMilli(observedAt)
            .atZone(timezone)
            .toLocalDate()
            .toString()
        // Newly inserted reflections get fresh completion records. Revived and removed ones revise
        // their existing records, passing deletedAt so removals are carried through.
        val natural = reflectionRepository.replaceNaturalActivitiesForDate(
            command.userId, command.targetDate, command.naturalActivityIds,
            command.writeAsBackfilled, endMs
        )
        natural.inserted.forEach { reflection ->
            completionRecorder.record(
                mutation = BehaviorCompletionMutation(
                    userId = command.userId,
                    completionType = "natural_activity",
                    sourceId = reflection.serverId,
                    localDate = effectiveDate,
                    timezone = timezone.id,
                    completedAt = observedAt,
                    sourceRevisionAt = observedAt,
                    mutationGroupId = requestId
                )
            )
        }
        (natural.revived + natural.removed).forEach { reflection ->
            completionRecorder.reviseExisting(
                userId = command.userId,
                completionType = "natural_activity",
                sourceId = reflection.serverId,
                sourceRevisionAt = observedAt,
                deletedAt = reflection.deletedAt,
                mutationGroupId = requestId
            )
        }
        // Activities in relapseIds are left out of this replacement.
        reflectionRepository.replaceArtificialActivitiesForDate(
            command.userId, command.targetDate,
            command.relapseActivityIds.filterNot { it in relapseIds },
            command.writeAsBackfilled, endMs
        )
        // Without ensureCompletedDay the write stops after the activities, and the day row is not
        // touched.
        if (!command.ensureCompletedDay) return
        val completedDay = checkinDayRepository.upsertCompletedDayInTransaction(
            command.userId, command.targetDate, endMs, command.writeAsBackfilled
        )
        // Only a newly created day produces a daily_checkin completion. A day that already existed
        // adds no record.
        if (completedDay.created) {
            completionRecorder.record(
                mutation = BehaviorCompletionMutation(
                    userId = command.userId,
                    completionType = "daily_checkin",
                    sourceId = completedDay.row.serverId,
                    localDate = effectiveDate,
                    timezone = timezone.id,
                    completedAt = observedAt,
                    sourceRevisionAt = observedAt,
                    mutationGroupId = requestId
                )
            )
        }
    }

    /** 写入补卡及相关复盘数据 */
    suspend fun submit(command: MakeupCheckinCommand) {
        // A blank user id is rejected before any quota or database work.
        require(command.userId.isNotBlank())
        factProjectionOwner.commit(
            command.userId,
            BehaviorFactMutationKind.MAKEUP_CHECKIN
        ) {
            writeCardInTransaction(command)
        }
        // Upload triggers run only after the commit returns. Any exception they throw is
        // discarded, so the saved write still stands.
        runCatching { triggerUpload(command.userId) }
    }

    suspend fun submitWithExistingRelapse(
        command: MakeupCheckinCommand,
        correction: RelapseCorrectionCommand
    ) {
        // The card write runs inside the relapse correction callback, with the correction's
        // selected activities excluded from the artificial list.
        require(command.userId == correction.userId)
        requireNotNull(behaviorCapture).correctRelapseWithCardEdit(correction) {
            writeCardInTransaction(
                command = command,
                relapseIds = correction.selectedActivities.map(CapturedActivity::id).toSet()
            )
        }
        runCatching { triggerUpload(command.userId) }
    }

    suspend fun submitWithRelapse(
        command: MakeupCheckinCommand,
        start: RelapseCaptureStartCommand,
        questionnaireCompletion: StoredQuestionnaireCompletion
    ) {
        require(command.userId == start.userId)
        require(command.targetDate == start.localDate)
        // Checking the quota here makes an exhausted month fail before a relapse capture is begun.
        // The same check runs again inside the write.
        checkQuota(command)
        val capture = requireNotNull(behaviorCapture)
        val receipt = capture.beginRelapseCapture(start)
        val completion = capture.completePendingRelapseWithCardEdit(
            userId = command.userId,
            submissionId = receipt.submissionId,
            completion = questionnaireCompletion
        ) {
            writeCardInTransaction(
                command = command,
                relapseIds = start.selectedActivities.map(CapturedActivity::id).toSet()
            )
        }
        // Any result other than Completed throws here, so the upload triggers below are skipped.
        require(completion is RelapseCompletionResult.Completed) { "改卡与破戒事件未能一起保存" }
        runCatching { triggerUpload(command.userId) }
    }

    /** 获取指定月份已使用的补卡日期 */
    suspend fun usedDates(userId: String, month: YearMonth): Set<String> {
        // The DAO's dates for the month key are collapsed into a set, so a repeated date counts
        // once against the quota.
        return quotaDao.usedDates(userId, month.toString()).toSet()
    }

}
