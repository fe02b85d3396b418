package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.entities.Challenge
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import java.time.LocalDate

private suspend fun ChallengeRepository.rebuilt(userId: Long): Challenge? {
    val challenge = getLatestCommitGoal(userId) ?: return null
    val baseline = computeOriginalInheritedBaselines(userId, challenge)
    val start = challenge.startDate()
    val end = challenge.effectiveRebuildEndDate()
    val userKey = userId.toString()
    val days = dopamineCheckinDayDao.getByDateRange(userKey, start, end)
    val reflections = dopamineReflectionDao.getByDateRange(userKey, start, end)
        .filterNot { it.activityDate == start && it.occurredAt < challenge.startTime }
    val artificialIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
    val reflectionsByDate = reflections.groupBy { it.activityDate }
    val customDays = customCheckinRepository?.daysBetween(userKey, start, end).orEmpty()
    val customRevisions = customCheckinRepository?.effectiveRevisionsBetween(userKey, start, end).orEmpty()
    val dayByDate = days.associateBy { it.checkinDate }

    // A day counts when it has natural activity and no artificial activity.
    val successfulDays = (dayByDate.keys + customDays.keys).mapNotNull { date ->
        val day = dayByDate[date]
        val customDay = customDays[date]
        // A deleted revision drops the date even when a check-in row exists.
        if (customRevisions[date]?.isDeleted == true) return@mapNotNull null
        val completedAt = when (date) {
            start -> customDay?.lastSavedAt ?: day?.completedAt ?: 0L
            else -> customDay?.lastSavedAt ?: day?.completedAt ?: 0L
        }
        // A start-date day saved before the challenge began does not count.
        if (date == start && completedAt < challenge.startTime) return@mapNotNull null

        // A custom revision for a date replaces that date's reflections, so they are ignored here
        // and in the scans below.
        val dayReflections = if (date in customRevisions) emptyList() else reflectionsByDate[date].orEmpty()
        val artificial = dayReflections.any { it.activityId in artificialIds } ||
            (customDay?.artificialCount ?: 0) > 0
        val natural = dayReflections.any { it.activityId !in artificialIds } ||
            (customDay?.naturalCount ?: 0) > 0
        if (!natural || artificial) return@mapNotNull null
        date to (customDay?.lastSavedAt ?: day?.completedAt ?: 0L)
    }.sortedWith(compareBy({ it.first }, { it.second }))

    val artificialBuiltIn = customDays.values
        .mapNotNull { it.firstArtificialSaveAt }
        .filter { it >= challenge.startTime }
        .minOrNull()
    val stableArtificial = reflections.filter {
        it.activityId in artificialIds && it.activityDate !in customRevisions
    }.minOfOrNull { it.occurredAt }
    val firstArtificialAt = arrayOf(stableArtificial, artificialBuiltIn).filterNotNull().minOrNull()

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
    // Without a relapse, the inherited baseline is kept.
    val pornBaseline = porn ?: baseline.pornBaseline
    val masturbationBaseline = masturbation ?: baseline.masturbationBaseline
    val updated = when {
        // Any artificial activity at or after the start fails the challenge, even when enough
        // successful days exist. failedAt is the earliest such time.
        firstArtificialAt != null -> challenge.copy(
            pornBaselineTime = pornBaseline,
            isCompleted = false,
            isFailed = true,
            currentValue = successfulDays.size,
            actualCompletedAt = null,
            failedAt = firstArtificialAt,
            masturbationBaselineTime = masturbationBaseline,
            masturbationRelapsed = masturbation != null,
            updatedAt = System.currentTimeMillis()
        )
        successfulDays.size >= challenge.targetValue -> {
            // Days are sorted by date then save time, so index targetValue - 1 is the day that
            // reached the target. With a target of 3 and successful days on the 1st, 2nd, 4th and
            // 5th, completion is the save time of the 4th. Requires targetValue of at least 1.
            val completedAt = successfulDays[challenge.targetValue - 1].second
            challenge.copy(
                pornBaselineTime = pornBaseline,
                isCompleted = true,
                isFailed = false,
                currentValue = successfulDays.size,
                actualCompletedAt = completedAt,
                failedAt = null,
                masturbationBaselineTime = masturbationBaseline,
                masturbationRelapsed = false,
                updatedAt = System.currentTimeMillis()
            )
        }
        else -> challenge.copy(
            pornBaselineTime = pornBaseline,
            isCompleted = false,
            isFailed = false,
            currentValue = successfulDays.size,
            actualCompletedAt = null,
            failedAt = null,
            masturbationBaselineTime = masturbationBaseline,
            masturbationRelapsed = false,
            updatedAt = System.currentTimeMillis()
        )
    }
    dao.update(updated)
    enqueueLatest(userId)
    // Read again so the caller gets the stored row.
    return getLatestCommitGoal(userId)
}

/**
 * Counts only activities saved with a positive count and kind "artificial". Saves before the start
 * are ignored, and null means none.
 */
private fun Map<LocalDate, CustomCheckinDay>.firstCustomRelapse(
    challenge: Challenge,
    activityId: String
): Long? = values.filter {
    (it.savedCounts[activityId] ?: 0) > 0 && it.savedItems[activityId]?.kind == "artificial"
}.mapNotNull(CustomCheckinDay::firstArtificialSaveAt)
    .filter { it >= challenge.startTime }
    .minOrNull()
