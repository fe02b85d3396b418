/*
 * Runs a shadow comparison of the current abstinence streak. It fetches a server candidate,
 * validates it, recomputes the streak locally from the same anchors plus locally held facts, and
 * reports whether the two agree. Control flows from compare to compareReady, then through validate
 * and the calculator. Every path past the feature-flag check records exactly one diagnostic before
 * returning. The flag is read anew on each call.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.domain.streak.CurrentAbstinenceStreakCalculator
import com.tortelix.bridavik.domain.streak.CurrentAbstinenceStreakInput
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 当前连续戒断影子比较仓库。
 *
 * 本仓库只读取现有远端状态并生成非敏感诊断，不写入最新 streak，
 * 不替换首页结果，也不驱动复活、成就、奖励或排行榜。
 */
@Singleton
class CurrentStreakShadowRepository @Inject constructor(
    private val remote: CurrentStreakShadowRemote,
    private val localFactsSource: CurrentStreakLocalFactsSource,
    private val featureFlag: CurrentStreakShadowFeatureFlag,
    private val diagnostics: CurrentStreakShadowDiagnostics
) {
    /**
     * Returns Disabled before any fetch or diagnostic when the flag is off; a fetch failure is
     * logged with stage "fetch" and its cause is passed through in the Failure result.
     */
    suspend fun compare(userId: String): CurrentStreakShadowComparison {
        if (!featureFlag.isEnabled) {
            return CurrentStreakShadowComparison.Disabled
        }

        return when (val fetch = remote.fetch()) {
            is CurrentStreakShadowFetchResult.Failure -> {
                diagnostics.record(diagnostic(stage = "fetch", outcome = "failure"))
                CurrentStreakShadowComparison.Failure(fetch.cause)
            }
            is CurrentStreakShadowFetchResult.Ready -> compareReady(
                userId = userId,
                candidate = fetch.candidate
            )
        }
    }

    private suspend fun compareReady(
        userId: String,
        candidate: CurrentStreakShadowCandidate
    ): CurrentStreakShadowComparison {
        // Validation runs before the local calculation, so a rejected candidate never triggers a
        // local facts read; the reason code becomes both the diagnostic outcome and the Invalid
        // payload.
        val validationFailure = validate(candidate)
        if (validationFailure != null) {
            diagnostics.record(diagnostic(stage = "validation", outcome = validationFailure))
            return CurrentStreakShadowComparison.Invalid(validationFailure)
        }

        // The local run reuses the candidate's initial start, calculation time, watermark and
        // completeness, so the two sides' inputs differ only in the facts list.
        val localResult = CurrentAbstinenceStreakCalculator.calculate(
            CurrentAbstinenceStreakInput(
                initialStartedAtMs = candidate.initialStartedAtMs,
                calculatedAtMs = candidate.calculatedAtMs,
                factHighWatermark = candidate.factHighWatermark,
                factCompleteness = candidate.factCompleteness,
                facts = localFactsSource.getFacts(userId)
            )
        )
        // A match needs both the start and the day count to agree; equal starts with different day
        // counts still count as a mismatch.
        val matched = localResult.startedAtMs == candidate.startedAtMs &&
            localResult.elapsedDays == candidate.elapsedDays
        // Absolute difference of the two starts: candidate 5,000 and local 3,000 give 2,000, and
        // swapped values give the same; it is recorded on matches too, where it is 0.
        val deltaMs = if (candidate.startedAtMs >= localResult.startedAtMs) {
            candidate.startedAtMs - localResult.startedAtMs
        } else {
            localResult.startedAtMs - candidate.startedAtMs
        }
        diagnostics.record(
            diagnostic(
                stage = "comparison",
                outcome = if (matched) "match" else "mismatch",
                startedAtDeltaMs = deltaMs
            )
        )

        val local = CurrentStreakLocalResult(
            startedAtMs = localResult.startedAtMs,
            elapsedDays = localResult.elapsedDays
        )
        // Both outcomes carry the server candidate and the local result so the caller can inspect
        // either side.
        return if (matched) {
            CurrentStreakShadowComparison.Match(
                server = candidate,
                local = local
            )
        } else {
            CurrentStreakShadowComparison.Mismatch(
                server = candidate,
                local = local
            )
        }
    }

    // 诊断始终记录本仓库支持的指标与算法版本，而非候选值
    private fun diagnostic(
        stage: String,
        outcome: String,
        startedAtDeltaMs: Long? = null
    ): CurrentStreakShadowDiagnostic = CurrentStreakShadowDiagnostic(
        operation = stage,
        result = outcome,
        metric = CURRENT_METRIC,
        algorithmVersion = "current_abstinence_streak_v1",
        absoluteDifferenceMs = startedAtDeltaMs
    )

    /**
     * Checks run in order and only the first failing one is reported, so a candidate with several
     * faults yields only the earliest code; null means the candidate passed.
     */
    private fun validate(
        candidate: CurrentStreakShadowCandidate
    ): String? = when {
        candidate.metric != CURRENT_METRIC -> "unsupported_metric"
        candidate.algorithmVersion != "current_abstinence_streak_v1" ->
            "unsupported_algorithm_version"
        candidate.factCompleteness != "complete" ->
            "incomplete_facts"
        candidate.authorityState !in AUTHORITY_STATES -> "unexpected_authority_state"
        // Positive timestamps are required here, before the ordering checks below compare them.
        candidate.initialStartedAtMs <= 0L ||
            candidate.startedAtMs <= 0L ||
            candidate.calculatedAtMs <= 0L -> "invalid_timestamp"
        candidate.initialStartedAtMs > candidate.startedAtMs ->
            "initial_started_after_effective_start"
        candidate.sourceType !in SOURCE_TYPES -> "unexpected_source_type"
        // Once this passes, calculatedAtMs minus startedAtMs is non-negative for the elapsed-days
        // check.
        candidate.startedAtMs > candidate.calculatedAtMs -> "started_after_calculated"
        candidate.factHighWatermark < 0L -> "invalid_fact_high_watermark"
        // Integer division drops partial days: a 36-hour gap (129,600,000 ms) must be reported as
        // 1 elapsed day.
        candidate.elapsedDays !=
            (candidate.calculatedAtMs - candidate.startedAtMs) / MILLIS_PER_DAY ->
            "elapsed_days_inconsistent"
        else -> null
    }

    private companion object {
        const val CURRENT_METRIC = "current_abstinence_streak"
        /**
         * 86,400,000 ms; days are fixed 24-hour spans, with no calendar or time-zone adjustment.
         */
        const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L
        /**
         * Authority states and source types are matched by exact string equality, case included.
         */
        val AUTHORITY_STATES = setOf(
            "LOCAL_PRIMARY",
            "SHADOW_COMPARING",
            "SERVER_ELIGIBLE",
            "SERVER_PRIMARY",
            "ROLLED_BACK"
        )
        val SOURCE_TYPES = setOf(
            "complete_history",
            "legacy_baseline"
        )
    }
}
