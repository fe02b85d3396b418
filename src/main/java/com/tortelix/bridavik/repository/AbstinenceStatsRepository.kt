/*
 * Builds the abstinence statistics shown to a user by merging a streak clock reading, per-metric
 * start times, a dopamine stats projection, monthly overview counts, today's health value,
 * challenge status and, optionally, a leaderboard rank. loadSnapshot asks the dopamine repository
 * for a fresh projection and then hands it to loadSnapshotWithProjection, which runs each source
 * call in turn and turns start times into day/hour/minute/second durations against one shared
 * nowMs. A blank user id returns placeholder snapshots without calling any repository.
 * observeHomeSummary offers a reactive stream instead of a one-shot snapshot.
 */
package com.tortelix.bridavik.repository

import android.util.Log
import com.tortelix.bridavik.network.api.LeaderboardUser
import com.tortelix.bridavik.repository.dopamine.AbstinenceAddictionPatternSnapshot
import com.tortelix.bridavik.repository.dopamine.AbstinenceDuration
import com.tortelix.bridavik.repository.dopamine.AbstinenceMetricSnapshot
import com.tortelix.bridavik.repository.dopamine.AbstinenceMetricStreakSnapshot
import com.tortelix.bridavik.repository.dopamine.AbstinenceMetricStreaksSnapshot
import com.tortelix.bridavik.repository.dopamine.AbstinenceStatsSnapshot
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.dopamine.DopamineStatsSnapshotModel
import com.tortelix.bridavik.repository.streak.StreakClockRepository
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException
import java.time.YearMonth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Singleton, so every injection point shares these repository references; the addiction pattern
 * source is optional and defaults to null when not bound.
 */
@Singleton
class AbstinenceStatsRepository @Inject constructor(
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val streakClockRepository: StreakClockRepository,
    private val userDataRepository: UserDataRepository,
    private val leaderboardRepository: LeaderboardRepository,
    private val challengeRepository: ChallengeRepository,
    private val addictionPatternSource: AbstinenceAddictionPatternSource? = null
) {
    private companion object {
        const val TAG = "AbstinenceStatsRepo"
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms; the smaller units below are used as moduli when
         * splitting an elapsed time.
         */
        const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
        const val MILLIS_PER_HOUR = 60 * 60 * 1000L
        const val MILLIS_PER_MINUTE = 60 * 1000L
        const val MILLIS_PER_SECOND = 1000L
    }

    suspend fun ensureInitialized(userId: String) {
        streakClockRepository.ensureInitialized(userId)
    }

    /**
     * combine emits only after both the streak reading and the health flow have produced a value,
     * then again whenever either changes.
     */
    fun observeHomeSummary(userId: String): Flow<HomeStreakSummary> = combine(
        streakClockRepository.observeReading(userId),
        flow {
            // Runs lazily each time the combined flow is collected, so today's health row is
            // ensured before its flow is subscribed.
            userDataRepository.ensureTodayHealthValueExists(userId)
            emitAll(userDataRepository.getTodayHealthValueFlow(userId))
        }
    ) { reading, healthValue ->
        HomeStreakSummary(
            streak = reading,
            healthValue = healthValue
        )
    }

    suspend fun loadSnapshot(
        userId: String,
        month: YearMonth = YearMonth.now(),
        nowMs: Long = System.currentTimeMillis(),
        includeLeaderboard: Boolean = false
    ): AbstinenceStatsSnapshot {
        // A blank id short-circuits to zeroed metrics stamped with nowMs, so no repository is
        // asked about a missing user.
        if (userId.isBlank()) return emptySnapshot(nowMs)

        val statsSnapshot = dopamineStatsRepository.ensureFreshSnapshot(userId)
        return loadSnapshotWithProjection(
            userId = userId,
            month = month,
            nowMs = nowMs,
            includeLeaderboard = includeLeaderboard,
            projection = statsSnapshot
        )
    }

    suspend fun loadMetricStreaksSnapshot(
        userId: String,
        nowMs: Long = System.currentTimeMillis()
    ): AbstinenceMetricStreaksSnapshot {
        if (userId.isBlank()) return emptyMetricStreaksSnapshot(nowMs)

        // Durations below are measured against the same nowMs passed here, keeping them consistent
        // with capturedAtMs.
        val startTimes = dopamineStatsRepository.getAbstinenceStartTimes(userId, nowMs)
        return AbstinenceMetricStreaksSnapshot(
            capturedAtMs = nowMs,
            porn = AbstinenceMetricStreakSnapshot(
                startTimeMs = startTimes.pornStartTime,
                duration = calculateDuration(startTimes.pornStartTime, nowMs),
                isDateOnly = startTimes.pornDateOnly
            ),
            masturbation = AbstinenceMetricStreakSnapshot(
                startTimeMs = startTimes.masturbationStartTime,
                duration = calculateDuration(startTimes.masturbationStartTime, nowMs),
                isDateOnly = startTimes.masturbationDateOnly
            )
        )
    }

    private suspend fun loadSnapshotWithProjection(
        userId: String,
        month: YearMonth,
        nowMs: Long,
        includeLeaderboard: Boolean,
        projection: DopamineStatsSnapshotModel
    ): AbstinenceStatsSnapshot {
        // The calls below run one after another in this coroutine; a failure in any of them, other
        // than the caught leaderboard errors, propagates out of loadSnapshot.
        val reading = streakClockRepository.getReadingOnce(userId)
        val startAtMs = reading.startedAtMs
        val startTimes = dopamineStatsRepository.getAbstinenceStartTimes(userId, nowMs)
        val overview = dopamineStatsRepository.getMonthOverview(userId, month)
        val healthValue = userDataRepository.ensureTodayHealthValueExists(userId)
        // Falls back to an empty pattern when no source is bound or when the source returns null.
        val addictionPatternSnapshot = addictionPatternSource?.load(userId)
            ?: AbstinenceAddictionPatternSnapshot()
        val hasActiveChallenge = loadHasActiveChallenge(userId)
        val leaderboardHealth = if (includeLeaderboard) {
            // Only this network call is optional; callers pass includeLeaderboard to skip it.
            loadLeaderboardHealth()
        } else {
            null
        }

        // The check-in metric is driven by the streak clock reading, while the porn and
        // masturbation metrics use the separately loaded start times.
        return AbstinenceStatsSnapshot(
            capturedAtMs = nowMs,
            currentStreakStartTimeMs = startAtMs,
            currentStreakDuration = startAtMs?.let { calculateDuration(it, nowMs) },
            hasCurrentStreakStart = startAtMs != null,
            isCurrentStreakReadable = reading.isReadable,
            needsSyncAttention = reading.needsSyncAttention,
            checkinAbstinence = AbstinenceMetricSnapshot(
                startTimeMs = startAtMs ?: 0L,
                duration = startAtMs?.let { calculateDuration(it, nowMs) } ?: AbstinenceDuration.ZERO,
                totalCleanDays = projection.checkinAbstinenceVictoryDays,
                bestStreakDays = projection.checkinAbstinenceBestStreak,
                hasActiveChallenge = hasActiveChallenge
            ),
            porn = AbstinenceMetricSnapshot(
                startTimeMs = startTimes.pornStartTime,
                duration = calculateDuration(startTimes.pornStartTime, nowMs),
                totalCleanDays = projection.pornVictoryDays,
                bestStreakDays = projection.pornBestStreak,
                hasActiveChallenge = hasActiveChallenge,
                isDateOnly = startTimes.pornDateOnly
            ),
            masturbation = AbstinenceMetricSnapshot(
                startTimeMs = startTimes.masturbationStartTime,
                duration = calculateDuration(startTimes.masturbationStartTime, nowMs),
                totalCleanDays = projection.masturbationVictoryDays,
                bestStreakDays = projection.masturbationBestStreak,
                hasActiveChallenge = hasActiveChallenge,
                isDateOnly = startTimes.masturbationDateOnly
            ),
            earlyRiseMonthDays = overview.earlyRiseCount,
            localHealthValue = healthValue.toInt(),
            leaderboardHealthValue = leaderboardHealth?.healthValue,
            leaderboardHealthRankText = leaderboardHealth?.rankText,
            addictionPattern = addictionPatternSnapshot,
            relapseRiskInputs = projection.relapseRiskInputs,
            relapseRiskTrend = projection.relapseRiskTrend,
            isCurrentStreakDateOnly = reading.isDateOnly
        )
    }

    private suspend fun loadHasActiveChallenge(userId: String): Boolean {
        // A user id that is not a plain number cannot be looked up as a goal owner, so it counts
        // as having no active challenge.
        val userIdLong = userId.toLongOrNull() ?: return false
        return challengeRepository.hasActiveGoal(userIdLong)
    }

    // Returns null when the request fails or the user has no rank entry.
    private suspend fun loadLeaderboardHealth(): LeaderboardHealth? {
        return try {
            val result = leaderboardRepository.getHealthValueLeaderboard()
            val body = result.body()
            // A non-2xx response, a missing body or a success flag that is not true all yield
            // null; after this check body is known non-null.
            if (!result.isSuccessful || body?.success != true) return null

            // Exceptions other than the three caught types are not handled here and reach the
            // caller.
            body.data?.userRank?.toLeaderboardHealth()
        } catch (e: IOException) {
            logLeaderboardHealthValueFailure("Failed to load leaderboard health value", e)
            null
        } catch (e: HttpException) {
            logLeaderboardHealthValueFailure("Failed to load leaderboard health value", e)
            null
        } catch (e: JsonParseException) {
            logLeaderboardHealthValueFailure("Failed to parse leaderboard health value", e)
            null
        }
    }

    private fun logLeaderboardHealthValueFailure(message: String, throwable: Throwable) {
        // runCatching swallows any exception from Log itself, such as the stub android.jar
        // throwing in plain JVM tests, so the caller still gets null.
        runCatching { Log.w(TAG, message, throwable) }
    }

    private fun LeaderboardUser.toLeaderboardHealth(): LeaderboardHealth = LeaderboardHealth(
        healthValue = healthValue ?: value,
        rankText = formatLeaderboardRankText(rank)
    )

    /**
     * Ranks of zero or below produce the fixed unranked label instead of a numbered one.
     */
    private fun formatLeaderboardRankText(rank: Int): String = if (rank > 0) {
        "第${rank}名"
    } else {
        "未上榜"
    }

    private fun calculateDuration(startAtMs: Long, nowMs: Long): AbstinenceDuration {
        // A start of 0 or less means no start is recorded, so the duration is zero rather than
        // time since the epoch.
        if (startAtMs <= 0L) return AbstinenceDuration.ZERO

        // A start later than nowMs, for example from clock changes, is clamped to zero elapsed
        // instead of giving negative fields.
        val elapsedMs = (nowMs - startAtMs).coerceAtLeast(0L)
        // Example: 90,061,000 ms gives 1 day, remainder 3,661,000 gives 1 hour, remainder 61,000
        // gives 1 minute and 1 second.
        val days = (elapsedMs / MILLIS_PER_DAY).toInt()
        val hours = ((elapsedMs % MILLIS_PER_DAY) / MILLIS_PER_HOUR).toInt()
        val minutes = ((elapsedMs % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE).toInt()
        val seconds = ((elapsedMs % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND).toInt()
        return AbstinenceDuration(
            days = days,
            hours = hours,
            minutes = minutes,
            seconds = seconds
        )
    }

    /**
     * Used for all three metrics of the empty snapshot; fields not named take the data class
     * defaults.
     */
    private fun emptyMetric(): AbstinenceMetricSnapshot = AbstinenceMetricSnapshot(
        startTimeMs = 0L,
        duration = AbstinenceDuration.ZERO,
        totalCleanDays = 0,
        bestStreakDays = 0,
        hasActiveChallenge = false
    )

    /**
     * isDateOnly is not named, so it keeps the default of the streak snapshot type.
     */
    private fun emptyMetricStreak(): AbstinenceMetricStreakSnapshot = AbstinenceMetricStreakSnapshot(
        startTimeMs = 0L,
        duration = AbstinenceDuration.ZERO
    )

    private fun emptyMetricStreaksSnapshot(nowMs: Long): AbstinenceMetricStreaksSnapshot =
        AbstinenceMetricStreaksSnapshot(
            capturedAtMs = nowMs,
            porn = emptyMetricStreak(),
            masturbation = emptyMetricStreak()
        )

    /**
     * Readability, sync attention, relapse risk and date-only flags are left at the snapshot's
     * defaults.
     */
    private fun emptySnapshot(nowMs: Long): AbstinenceStatsSnapshot = AbstinenceStatsSnapshot(
        capturedAtMs = nowMs,
        currentStreakStartTimeMs = null,
        currentStreakDuration = null,
        hasCurrentStreakStart = false,
        checkinAbstinence = emptyMetric(),
        porn = emptyMetric(),
        masturbation = emptyMetric(),
        earlyRiseMonthDays = 0,
        localHealthValue = 0,
        leaderboardHealthValue = null,
        leaderboardHealthRankText = null,
        addictionPattern = AbstinenceAddictionPatternSnapshot()
    )

    /**
     * rankText is nullable in the type, although formatLeaderboardRankText always returns a
     * string.
     */
    data class LeaderboardHealth(
        val healthValue: Int,
        val rankText: String?
    )
}
