/*
 * Assembles the recovery progress screen's data by reading the growth summary, weekly review,
 * personal insight, personal map, recommendation and weekly commitment sources. Calls to these
 * sources are wrapped in runCatching, so a thrown exception becomes a failure or fallback value
 * instead of reaching the caller. The review, insight and map loaders take the previous UI state,
 * so a failed refresh can keep the last trusted value. When behaviorModulesEnabled is false, those
 * loaders and loadWeeklyCommitment return a fixed state without calling any source.
 * currentWeeklyPeriodRef builds the week key that loadWeeklyCommitment passes to the period
 * lifecycle.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodRef
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummarySource
import com.tortelix.bridavik.repository.recovery.PersonalInsightResult
import com.tortelix.bridavik.repository.recovery.PersonalMapResult
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState
import com.tortelix.bridavik.repository.recovery.RecoveryReviewLoadFailure
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalInsightUiState
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapUiState
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.IsoFields

/**
 * 恢复进度页读取装配器。
 */
class RecoveryProgressReadLoader(
    private val growthSummarySource: BehaviorGrowthSummarySource,
    private val weeklyReviewSource: RecoveryWeeklyReviewSource,
    private val learningFeatures: RecoveryProgressLearningFeatures,
    private val periodLifecycle: BehaviorEpisodeLifecycle,
    private val recommendationOrchestrator: RecoveryRecommendationOrchestrator,
) {
    // 当前 ISO 周（如 2024-W07），按系统时区计算。
    fun currentWeeklyPeriodRef(userId: String): NextDecisionPeriodRef {
        // The same zone gives both today's date and the zone id in the returned ref, so the week
        // key and its zone always agree.
        val zoneId = ZoneId.systemDefault()
        val today = LocalDate.now(zoneId)
        // The week-based year is used, not the calendar year, because days in early January can
        // belong to the last ISO week of the previous year; pairing them with the calendar year
        // would give a key for a week that has not happened yet.
        val weekBasedYear = today.get(IsoFields.WEEK_BASED_YEAR)
        val weekOfYear = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
        return NextDecisionPeriodRef(
            BehaviorEpisodeUser(userId),
            NextDecisionPeriodScope.WEEKLY,
            String.format("%04d-W%02d", weekBasedYear, weekOfYear),
            zoneId.id,
        )
    }

    suspend fun loadGrowthData(
        userId: String,
        behaviorModulesEnabled: Boolean,
        previousReview: RecoveryWeeklyReview,
    ): Pair<BehaviorGrowthSummary, RecoveryWeeklyReview> {
        if (!behaviorModulesEnabled) {
            // Both values become insufficient data, and the review carries no earlier snapshot, so
            // any retained review is dropped here.
            return BehaviorGrowthSummary.InsufficientData to RecoveryWeeklyReview.InsufficientData(null)
        }
        // A failed growth read shows as insufficient data, not as an error.
        val growthSummary = runCatching { growthSummarySource.load(userId) }
            .getOrDefault(BehaviorGrowthSummary.InsufficientData)
        // A thrown exception, and likewise a null result, becomes LoadFailed with
        // INVALID_RESPONSE.
        val review = runCatching {
            weeklyReviewSource.load(userId, ZoneId.systemDefault().id)
        }.getOrNull()
            ?: RecoveryWeeklyReview.LoadFailed(RecoveryReviewLoadFailure.INVALID_RESPONSE)
        // After a Trusted review, the retained snapshot is that review. After a LoadFailed review,
        // it is the snapshot that review already carried, so the same trusted snapshot survives
        // any run of failures.
        val retainedSnapshot = when (previousReview) {
            RecoveryWeeklyReview.Loading -> null
            is RecoveryWeeklyReview.Trusted -> previousReview
            is RecoveryWeeklyReview.LoadFailed -> previousReview.previous
        }
        // Only a failed fresh load gets the retained snapshot attached; any other result replaces
        // it.
        val resolvedReview = when (review) {
            is RecoveryWeeklyReview.LoadFailed -> review.copy(previous = retainedSnapshot)
            else -> review
        }
        return growthSummary to resolvedReview
    }

    suspend fun loadPersonalInsight(
        userId: String,
        behaviorModulesEnabled: Boolean,
        previousState: PersonalInsightUiState,
    ): PersonalInsightUiState {
        // Returns Loading without calling the insight reader.
        if (!behaviorModulesEnabled) return PersonalInsightUiState.Loading
        val retained = when (previousState) {
            is PersonalInsightUiState.Trusted -> previousState.value
            is PersonalInsightUiState.Error -> previousState.previous
            PersonalInsightUiState.Loading, PersonalInsightUiState.Unsupported -> null
        }
        return when (
            val result = runCatching { learningFeatures.personalInsightReader.load(userId) }
                .getOrDefault(PersonalInsightResult.Failure)
        ) {
            is PersonalInsightResult.Trusted -> PersonalInsightUiState.Trusted(result)
            // The error keeps the last trusted insight, or null if there was none, so the screen
            // can still show it.
            PersonalInsightResult.Failure -> PersonalInsightUiState.Error(retained)
            PersonalInsightResult.Unsupported -> PersonalInsightUiState.Unsupported
        }
    }

    suspend fun loadPersonalMap(
        userId: String,
        behaviorModulesEnabled: Boolean,
        previousState: PersonalMapUiState,
        nowEpochMillis: Long,
    ): PersonalMapUiState {
        if (!behaviorModulesEnabled) return PersonalMapUiState.Disabled
        // Only a previous Trusted map can be reused; every other previous state counts as having
        // no map.
        val previousTrusted = previousState as? PersonalMapUiState.Trusted
        return when (
            val result = runCatching { learningFeatures.personalMapReader.load(userId) }
                .getOrDefault(PersonalMapResult.Failure)
        ) {
            is PersonalMapResult.Trusted -> PersonalMapUiState.Trusted(result.snapshot, accountGeneration = nowEpochMillis)
            is PersonalMapResult.LastTrusted -> PersonalMapUiState.Trusted(result.snapshot, refreshFailed = true, accountGeneration = nowEpochMillis)
            // With an earlier trusted map, failure keeps its snapshot through copy; with none, it
            // becomes ColdFailure.
            PersonalMapResult.Failure -> previousTrusted?.let {
                it.copy(it.snapshot, false, true)
            } ?: PersonalMapUiState.ColdFailure
            PersonalMapResult.Unsupported -> PersonalMapUiState.Unsupported
        }
    }

    suspend fun loadRecommendation(
        userId: String,
    ): RecoveryRecommendationPresentation {
        // Any exception from reconcile is treated as having no read state, which gives the
        // Unavailable presentation.
        val readState = runCatching {
            recommendationOrchestrator.reconcile(userId = userId)
        }.getOrNull()
        return readState?.recommendationPresentation()
            ?: RecoveryRecommendationReadState.Unavailable.recommendationPresentation()
    }

    suspend fun loadWeeklyCommitment(
        userId: String,
        behaviorModulesEnabled: Boolean,
    ): WeeklyCommitmentUiState {
        if (!behaviorModulesEnabled) {
            return WeeklyCommitmentUiState.NoCommitment(
                reason = WeeklyCommitmentUiState.Reason.DISABLED,
            )
        }
        // The week key is worked out again on each call, so a call made after a week boundary
        // targets the new week.
        val periodRef = currentWeeklyPeriodRef(userId)
        val observed = periodLifecycle.observePeriod(ref = periodRef)
        // If the observed period maps to a state that has a snapshot, preparePeriod is called and
        // its result is shown instead; otherwise the observed state is used as it is.
        val resolved = if (weeklyCommitmentUiState(observed).snapshotOrNull() != null) {
            periodLifecycle.preparePeriod(ref = periodRef)
        } else {
            observed
        }
        return weeklyCommitmentUiState(resolved)
    }

}
