/*
 * Keeps one "commit goal" challenge row per user in step with check-in data. Every query is fixed
 * to one stored title. A new goal inherits its streak baselines from the previous goal, or from
 * the user's tracking dates for the first goal. Progress is the number of local dates in the
 * goal's window that have natural activity and no artificial activity, after merging raw dopamine
 * reflections with custom check-in days. Writes run inside the per-user sync write permit and then
 * enqueue the latest goal's serverId for sync; some writes also refresh widgets afterwards.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.ChallengeDao
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.dao.UserDataDao
import com.tortelix.bridavik.database.entities.Challenge
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.widget.data.WidgetBroadcaster
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Recomputes the latest goal's whole state from stored facts: its successful days, its first
 * artificial activity, its first porn and masturbation relapses and its baselines. It then writes
 * one of three states and reads the row back. Returns null, with no write, when the user has no
 * goal.
 */
private suspend fun ChallengeRepository.rebuilt(userId: Long): Challenge? {
    val challenge = getLatestCommitGoal(userId) ?: return null
    val baseline = computeOriginalInheritedBaselines(userId, challenge)
    val start = startDate(challenge)
    // The window ends on the date of failedAt or completedAt, or on today for an open goal.
    val end = effectiveRebuildEndDate(challenge)
    val userKey = userId.toString()
    val days = dopamineCheckinDayDao.getByDateRange(userKey, start, end)
    // Only the start date is trimmed: reflections from earlier that day belong to history before
    // the goal and must not count or fail it.
    val reflections = dopamineReflectionDao.getByDateRange(userKey, start, end)
        .filterNot { it.activityDate == start && it.occurredAt < challenge.startTime }
    val artificialIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
    val reflectionsByDate = reflections.groupBy { it.activityDate }
    // When no custom repository is injected, both maps are empty and only raw days and reflections
    // are used.
    val customDays = customCheckinRepository?.daysBetween(userKey, start, end).orEmpty()
    val customRevisions = customCheckinRepository?.effectiveRevisionsBetween(userKey, start, end).orEmpty()
    val dayByDate = days.associateBy { it.checkinDate }

    // A day counts when it has natural activity and no artificial activity.
    val successfulDays = (dayByDate.keys + customDays.keys).mapNotNull { date ->
        val day = dayByDate[date]
        val customDay = customDays[date]
        // A date whose effective custom revision is deleted is dropped entirely, even if raw day
        // rows or reflections exist for it.
        if (customRevisions[date]?.isDeleted == true) return@mapNotNull null
        // The save time prefers the custom day's lastSavedAt, then the raw day's completedAt, then
        // 0.
        val completedAt = when (date) {
            start -> customDay?.lastSavedAt ?: day?.completedAt ?: 0L
            else -> customDay?.lastSavedAt ?: day?.completedAt ?: 0L
        }
        // With the 0 fallback, a start date that has no timestamp is always excluded whenever
        // startTime is positive.
        if (date == start && completedAt < challenge.startTime) return@mapNotNull null

        // A date with a custom revision ignores its raw reflections, so only the custom natural
        // and artificial counts decide it.
        val dayReflections = if (date in customRevisions) emptyList() else reflectionsByDate[date].orEmpty()
        val artificial = dayReflections.any { it.activityId in artificialIds } ||
            (customDay?.artificialCount ?: 0) > 0
        val natural = dayReflections.any { it.activityId !in artificialIds } ||
            (customDay?.naturalCount ?: 0) > 0
        if (!natural || artificial) return@mapNotNull null
        // Sorting by date and then by save time gives a chronological list, so the target-th entry
        // marks when the goal was reached.
        date to (customDay?.lastSavedAt ?: day?.completedAt ?: 0L)
    }.sortedWith(compareBy({ it.first }, { it.second }))

    // Earliest custom artificial save at or after the goal start, taken across every custom day,
    // whether or not it has a revision.
    val artificialBuiltIn = customDays.values
        .mapNotNull { it.firstArtificialSaveAt }
        .filter { it >= challenge.startTime }
        .minOrNull()
    val stableArtificial = reflections.filter {
        it.activityId in artificialIds && it.activityDate !in customRevisions
    }.minOfOrNull { it.occurredAt }
    // The earlier of the two sources, or null when neither has an artificial event.
    val firstArtificialAt = arrayOf(stableArtificial, artificialBuiltIn).filterNotNull().minOrNull()

    // First porn relapse: the earlier of a porn reflection on a date without a revision and a
    // custom day that saved porn as artificial.
    val porn = arrayOf(
        reflections.filter { it.activityId == "porn" && it.activityDate !in customRevisions }
            .minOfOrNull { it.occurredAt },
        customDays.firstCustomRelapse(challenge, "porn")
    ).filterNotNull().minOrNull()
    val masturbation = arrayOf(
        reflections.filter { it.activityId == "masturbation" && it.activityDate !in customRevisions }
            .minOfOrNull { it.occurredAt },
        customDays.firstCustomRelapse(challenge, "masturbation")
    ).filterNotNull().minOrNull()
    // A relapse found here replaces the inherited baseline. For example, a porn reflection at 5000
    // sets initialTime to 5000 whatever the inherited value is.
    val pornBaseline = porn ?: baseline.pornBaseline
    val masturbationBaseline = masturbation ?: baseline.masturbationBaseline
    // Priority order: any artificial activity fails the goal whatever the count; otherwise
    // reaching targetValue completes it; otherwise it stays open with both end times cleared.
    val updated = when {
        // failedAt is the first artificial time. The masturbation flag is set only when a
        // masturbation relapse itself was found.
        firstArtificialAt != null -> challenge.copy(
            initialTime = pornBaseline,
            isCompleted = false,
            isFailed = true,
            completedCheckinCount = successfulDays.size,
            completedAt = null,
            failedAt = firstArtificialAt,
            masturbationInitialTime = masturbationBaseline,
            isMasturbationFreeFailed = masturbation != null,
            syncUpdatedAt = System.currentTimeMillis()
        )
        successfulDays.size >= challenge.targetValue -> {
            // Needs targetValue of at least 1. Example: target 3 with days saved at t1<t2<t3<t4
            // gives completedAt t3.
            val completedAt = successfulDays[challenge.targetValue - 1].second
            challenge.copy(
                initialTime = pornBaseline,
                isCompleted = true,
                isFailed = false,
                completedCheckinCount = successfulDays.size,
                completedAt = completedAt,
                failedAt = null,
                masturbationInitialTime = masturbationBaseline,
                isMasturbationFreeFailed = false,
                syncUpdatedAt = System.currentTimeMillis()
            )
        }
        else -> challenge.copy(
            initialTime = pornBaseline,
            isCompleted = false,
            isFailed = false,
            completedCheckinCount = successfulDays.size,
            completedAt = null,
            failedAt = null,
            masturbationInitialTime = masturbationBaseline,
            isMasturbationFreeFailed = false,
            syncUpdatedAt = System.currentTimeMillis()
        )
    }
    // The whole row is replaced, then the latest goal is queued for sync and read back, so callers
    // see the stored values.
    dao.update(updated)
    enqueueLatest(userId)
    return getLatestCommitGoal(userId)
}

/**
 * Returns the earliest firstArtificialSaveAt, at or after the goal start, among custom days that
 * saved a positive count of the activity with kind "artificial". The time used is the day's first
 * artificial save, not a time kept per activity.
 */
private fun Map<LocalDate, CustomCheckinDay>.firstCustomRelapse(
    challenge: Challenge,
    activityId: String
): Long? = values.filter {
    (it.savedCounts[activityId] ?: 0) > 0 && it.savedItems[activityId]?.kind == "artificial"
}.mapNotNull(CustomCheckinDay::firstArtificialSaveAt)
    .filter { it >= challenge.startTime }
    .minOrNull()

/**
 * Fields used by the rebuild extension in this file are internal rather than private. Without a
 * custom check-in repository, custom data is treated as empty everywhere.
 */
@Singleton
class ChallengeRepository @Inject constructor(
    internal val dao: ChallengeDao,
    internal val dopamineCheckinDayDao: DopamineCheckinDayDao,
    internal val dopamineReflectionDao: DopamineReflectionDao,
    private val userDataDao: UserDataDao,
    private val syncRepository: SyncRepository,
    private val widgetBroadcaster: WidgetBroadcaster,
    internal val customCheckinRepository: CustomCheckinRepository? = null
) {
    // Every read and write is scoped to rows with this title, so other challenges of the same user
    // are never touched.
    private val title = COMMIT_GOAL_TITLE

    suspend fun getLatestCommitGoal(userId: Long): Challenge? {
        return dao.getLatestByUserAndTitle(userId, title)
    }

    suspend fun getCurrentActiveCommitGoal(userId: Long): Challenge? {
        return dao.getActiveByUserAndTitle(userId, title)
    }

    fun observeLatestCommitGoal(userId: Long): Flow<Challenge?> {
        return dao.observeLatestByUserAndTitle(userId, title)
    }

    /**
     * initialTime 取值：
     * - 首次创建：取 UserDataDao 的 pornTrackingStartTime > quittrDate > startTime
     * - 续新周期：取上一条 commit goal 的 initialTime（保留连胜基线）
     */
    suspend fun insertCommitGoal(userId: Long, targetValue: Int, startTime: Long) {
        // Reading the previous goal and inserting the new one both happen under the user's write
        // permit. The widget refresh runs after the permit is released.
        syncRepository.withWritePermit(userId.toString()) {
            val latest = getLatestCommitGoal(userId)

            // A tracking time counts only when it is positive and strictly before the new start.
            // Example: startTime 1000, porn tracking start 1500 is rejected, quittrDate 800 is
            // accepted, so 800 is used.
            val pornTrackingStart = userDataDao.getPornTrackingStartTime(userId.toString())
                ?.takeIf { it in 1..<startTime }
                ?: userDataDao.getQuittrDate(userId.toString())
                    ?.takeIf { it in 1..<startTime }
            val masturbationTrackingStart =
                userDataDao.getMasturbationTrackingStartTime(userId.toString())
                    ?.takeIf { it in 1..<startTime }
                    ?: userDataDao.getQuittrDate(userId.toString())
                        ?.takeIf { it in 1..<startTime }
            // On renewal the user's tracking dates are ignored. A completed goal passes on its
            // initialTime, a failed goal passes it on only if it lies before that goal's own
            // start, and any other previous goal resets the baseline to startTime.
            val resolvedInitialTime = when {
                latest == null -> pornTrackingStart ?: startTime
                latest.isCompleted && !latest.isFailed -> latest.initialTime
                latest.isFailed -> latest.initialTime.takeIf { candidate ->
                    candidate in 1..<latest.startTime
                } ?: startTime
                else -> startTime
            }
            // The masturbation baseline carries over from any previous goal with a positive value,
            // whatever that goal's state; otherwise it falls back to the tracking start and then
            // to startTime.
            val resolvedMasturbationInitialTime = when {
                latest == null -> masturbationTrackingStart ?: startTime
                else -> latest.masturbationInitialTime.takeIf { it > 0L }
                    ?: masturbationTrackingStart ?: startTime
            }

            // The new row starts with a count of 0, neither completed nor failed, no end times,
            // the count-based rule version, a random UUID and the current time.
            val challenge = Challenge(
                0,
                userId,
                title,
                targetValue,
                startTime,
                resolvedInitialTime,
                false,
                false,
                0,
                null,
                null,
                false,
                RULE_VERSION_COUNT_BASED,
                resolvedMasturbationInitialTime,
                false,
                UUID.randomUUID().toString(),
                System.currentTimeMillis()
            )
            dao.insert(challenge)
            // Queued directly with the UUID created above, because the local object still holds it
            // after the insert.
            syncRepository.enqueue(userId.toString(), "challenge_table", challenge.serverId)
        }
        widgetBroadcaster.refreshAll()
    }

    /**
     * Imports an explicit streak baseline for the latest local commit goal.
     * DO NOT use fabricated targetValue/startTime to create a pseudo counted commit goal.
     */
    internal suspend fun importExistingStreakBaseline(userId: Long, importedStartTime: Long) {
        syncRepository.withWritePermit(userId.toString()) {
            // Nothing happens when the user has no goal. This method does not refresh widgets;
            // notifyStreakBaselineImported does that separately.
            val latest = getLatestCommitGoal(userId) ?: return@withWritePermit
            // The imported time is passed for both time arguments of the DAO update.
            dao.updateStreakBaseline(
                latest.challengeId,
                importedStartTime,
                importedStartTime
            )
            enqueueLatest(userId)
        }
    }

    // ─── 计数规则统一管理（仅统计 effective 打卡） ──────────

    suspend fun refreshActiveChallengeProgress(
        userId: Long,
        completionOccurredAt: Long = System.currentTimeMillis()
    ): Challenge? {
        return syncRepository.withWritePermit(userId.toString()) {
            val active = getCurrentActiveCommitGoal(userId) ?: return@withWritePermit null
            // The count is rebuilt from the facts each time rather than incremented, so repeated
            // calls are idempotent.
            val completedCount = countEffectiveCheckinsWithinChallenge(active)
            if (completedCount >= active.targetValue) {
                // The completion time comes from the caller, defaulting to now, not from the save
                // time of the last check-in.
                dao.markCompleted(active.challengeId, completedCount, completionOccurredAt)
                enqueueLatest(userId)
                // The completed branch reads back the latest goal, while the open branch below
                // reads back the active goal.
                getLatestCommitGoal(userId)
            } else {
                dao.updateCompletedCheckinCount(active.challengeId, completedCount)
                enqueueLatest(userId)
                getCurrentActiveCommitGoal(userId)
            }
        }
    }

    // Acts on the current active goal, not simply the latest one. It returns null without writing
    // when no goal is active.
    suspend fun markLatestCommitGoalFailed(
        userId: Long,
        failedAt: Long,
        resetPornStreak: Boolean = false,
        resetMasturbationStreak: Boolean = false
    ): Challenge? {
        val failedChallenge = syncRepository.withWritePermit(userId.toString()) {
            val active = getCurrentActiveCommitGoal(userId) ?: return@withWritePermit null
            // resetPornStreak selects which DAO failure call is made; the masturbation reset is an
            // extra, separate write.
            if (resetPornStreak) {
                dao.markPornFailed(active.challengeId, failedAt)
            } else {
                dao.markFailed(active.challengeId, failedAt)
            }
            if (resetMasturbationStreak) {
                dao.markMasturbationFailed(active.challengeId, failedAt)
            }

            // Re-reading after the failure write lets the recount use the new failedAt as terminal
            // time, which drops entries after it.
            val latest = getLatestCommitGoal(userId) ?: return@withWritePermit null
            val failedCount = countEffectiveCheckinsWithinChallenge(latest)
            dao.updateCompletedCheckinCount(latest.challengeId, failedCount)
            enqueueLatest(userId)
            getLatestCommitGoal(userId)
        }
        // Widgets are refreshed only when the masturbation streak was reset.
        if (resetMasturbationStreak) widgetBroadcaster.refreshAll()
        return failedChallenge
    }

    suspend fun rebuildLatestCommitGoalFromFacts(userId: Long): Challenge? {
        // With no latest goal this returns null, but widgets are still refreshed.
        val rebuilt = syncRepository.withWritePermit(userId.toString()) {
            getLatestCommitGoal(userId)?.let { challenge ->
                val count = countEffectiveCheckinsWithinChallenge(challenge)
                // Below target with a real start time, the goal is reopened and both failure and
                // completion are cleared. Otherwise it is marked completed, even if startTime is 0
                // or less. The completion time is the goal's existing end time, or the current time
                // for a goal that is still open.
                if (challenge.startTime > 0L && count < challenge.targetValue) {
                    dao.update(challenge.copy(
                        completedCheckinCount = count,
                        isCompleted = false,
                        completedAt = null,
                        failedAt = null,
                        isFailed = false
                    ))
                } else {
                    dao.markCompleted(challenge.challengeId, count, terminalTimeOrNull(challenge) ?: System.currentTimeMillis())
                }
                enqueueLatest(userId)
                getLatestCommitGoal(userId)
            }
        }
        widgetBroadcaster.refreshAll()
        return rebuilt
    }

    // Counts distinct local dates from the goal's start date to its end date (or today) that have
    // natural but no artificial activity. Example: a date with one natural and one artificial
    // entry is not counted; a date with only natural entries is.
    private suspend fun countEffectiveCheckinsWithinChallenge(challenge: Challenge): Int {
        val userId = challenge.userId.toString()
        val reflections = dopamineReflectionDao.getByDateRange(
            userId,
            startDate(challenge),
            endDateInclusive(challenge)
        )
        val artificialStableIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
        val reflectionsByDay = reflections.groupBy { it.activityDate }
        val customDaysByDate = customCheckinRepository?.daysBetween(
            userId,
            startDate(challenge),
            endDateInclusive(challenge)
        ).orEmpty()
        val effectiveRevisions = customCheckinRepository?.effectiveRevisionsBetween(
            userId,
            startDate(challenge),
            endDateInclusive(challenge)
        ).orEmpty()
        // The union of dates means a date that exists only as a custom day can still count.
        return (reflectionsByDay.keys + customDaysByDate.keys).count { day ->
            // Days with an effective custom revision ignore their raw reflections.
            val dayEntries: List<DopamineReflection> =
                if (effectiveRevisions.containsKey(day)) emptyList() else reflectionsByDay[day].orEmpty()
            val entries = dayEntries.filter { entry ->
                if (day == startDate(challenge)) {
                    // Same-day check-ins before challenge.startTime go to pre-challenge history.
                    if (entry.occurredAt < challenge.startTime) return@filter false
                }
                val terminalTime = terminalTimeOrNull(challenge)
                // Entries after failedAt or completedAt are excluded from the count.
                if (terminalTime != null && entry.occurredAt > terminalTime) return@filter false
                true
            }
            // Example: startTime 1000, terminal time 5000, lastSavedAt 1200 and firstSavedAt 900
            // is accepted. A missing lastSavedAt acts as 0, and a missing firstSavedAt acts as
            // Long.MAX_VALUE, which rejects the day once the goal has ended.
            val customDay: CustomCheckinDay? = customDaysByDate[day]?.takeIf { candidate ->
                val customLastSavedAt = candidate.lastSavedAt ?: 0L
                if (customLastSavedAt >= challenge.startTime) {
                    val terminalTime = terminalTimeOrNull(challenge)
                    terminalTime == null || (candidate.firstSavedAt ?: Long.MAX_VALUE) <= terminalTime
                } else {
                    false
                }
            }
            val hasArtificial = entries.any { it.activityId in artificialStableIds } ||
                    (customDay?.artificialCount ?: 0) > 0
            val hasNatural = entries.any { it.activityId !in artificialStableIds } ||
                    (customDay?.naturalCount ?: 0) > 0
            hasNatural && !hasArtificial
        }
    }

    // Uses the device's default zone, so changing the zone can move a goal's start date and its
    // window.
    internal fun startDate(challenge: Challenge): LocalDate =
        Instant.ofEpochMilli(challenge.startTime).atZone(ZoneId.systemDefault()).toLocalDate()

    // The same date as effectiveRebuildEndDate; this one is used by the count.
    private fun endDateInclusive(challenge: Challenge): LocalDate =
        Instant.ofEpochMilli(terminalTimeOrNull(challenge) ?: System.currentTimeMillis())
            .atZone(ZoneId.systemDefault()).toLocalDate()

    internal fun effectiveRebuildEndDate(challenge: Challenge): LocalDate {
        val terminalTime = terminalTimeOrNull(challenge)
        if (terminalTime != null) {
            return Instant.ofEpochMilli(terminalTime).atZone(ZoneId.systemDefault()).toLocalDate()
        }
        return LocalDate.now()
    }

    // failedAt wins over completedAt when both are set.
    private fun terminalTimeOrNull(challenge: Challenge): Long? =
        challenge.failedAt ?: challenge.completedAt

    internal suspend fun enqueueLatest(userId: Long) {
        val latest = getLatestCommitGoal(userId) ?: return
        // Rows without a serverId are never queued for sync.
        if (latest.serverId.isBlank()) return
        syncRepository.enqueue(userId.toString(), "challenge_table", latest.serverId)
    }

    internal suspend fun notifyStreakBaselineImported() {
        widgetBroadcaster.refreshAll()
    }

    suspend fun hasActiveGoal(userId: Long): Boolean = getCurrentActiveCommitGoal(userId) != null

    // Mirrors the baseline rules of insertCommitGoal, judged against this goal's startTime, so the
    // rebuild can recompute what the goal inherited.
    internal suspend fun computeOriginalInheritedBaselines(
        userId: Long,
        challenge: Challenge
    ): OriginalBaseline {
        // The previous goal is the other row with the greatest startTime, whether that start is
        // earlier or later than this goal's.
        val previous = dao.getAllByUserAndTitle(userId, title).filter {
            it.challengeId != challenge.challengeId
        }.maxByOrNull { it.startTime }
        val userDataId = userId.toString()
        var pornBaseline = userDataDao.getPornTrackingStartTime(userDataId)
            ?.takeIf { it in 1..<challenge.startTime }
            ?: userDataDao.getQuittrDate(userDataId)?.takeIf { it in 1..<challenge.startTime }
            ?: challenge.startTime
        var masturbationBaseline = userDataDao.getMasturbationTrackingStartTime(userDataId)
            ?.takeIf { it in 1..<challenge.startTime }
            ?: userDataDao.getQuittrDate(userDataId)?.takeIf { it in 1..<challenge.startTime }
            ?: challenge.startTime

        // When a previous goal exists, its state fully replaces the porn baseline taken from
        // tracking dates.
        if (previous != null) {
            pornBaseline = when {
                previous.isCompleted && !previous.isFailed -> previous.initialTime
                previous.isFailed -> previous.initialTime.takeIf {
                    it in 1..<previous.startTime
                } ?: challenge.startTime
                else -> challenge.startTime
            }
        }
        if (previous != null && previous.masturbationInitialTime > 0L) {
            masturbationBaseline = previous.masturbationInitialTime
        }
        return OriginalBaseline(
            pornBaseline = pornBaseline,
            masturbationBaseline = masturbationBaseline
        )
    }

    // Baselines the goal inherited, as epoch millis.
    data class OriginalBaseline(
        val pornBaseline: Long,
        val masturbationBaseline: Long
    )

    companion object {
        /**
         * The stored title that selects commit-goal rows; changing it would leave existing rows
         * unmatched.
         */
        const val COMMIT_GOAL_TITLE = "Commit to this goal"
        /**
         * Rule version written into every new goal.
         */
        const val RULE_VERSION_COUNT_BASED = 2
    }
}
