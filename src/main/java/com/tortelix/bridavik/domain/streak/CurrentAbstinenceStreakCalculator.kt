/*
 * Finds the latest active reset fact and uses it, or the initial start, as the streak start,
 * clamped to the calculation window. It reports the elapsed time along with the input's watermark
 * and completeness.
 */
package com.tortelix.bridavik.domain.streak

object CurrentAbstinenceStreakCalculator {
    const val ALGORITHM_VERSION = "current_abstinence_streak_v1"

    private const val MILLIS_PER_DAY = 86_400_000L

    private val resetKinds = setOf(
        "porn_relapse",
        "masturbation_relapse",
        "artificial_relapse",
    )

    fun calculate(input: CurrentAbstinenceStreakInput): CurrentAbstinenceStreakResult {
        val latestActiveReset = input.facts
            .asSequence()
            .filter(::isActiveResetFact)
            .maxOfOrNull { it.occurredAtMs }
        val observationEndMs = input.calculatedAtMs
        // Clamping keeps a reset earlier than the initial start, or later than calculatedAtMs,
        // from moving the start out of range.
        val startedAtMs = (latestActiveReset ?: input.initialStartedAtMs)
            .coerceAtLeast(input.initialStartedAtMs)
            .coerceAtMost(observationEndMs)
        val elapsedMs = (observationEndMs - startedAtMs).coerceAtLeast(0L)

        return CurrentAbstinenceStreakResult(
            startedAtMs = startedAtMs,
            elapsedMs = elapsedMs,
            elapsedDays = elapsedMs / MILLIS_PER_DAY,
            algorithmVersion = ALGORITHM_VERSION,
            factHighWatermark = input.factHighWatermark,
            factCompleteness = input.factCompleteness,
        )
    }

    private fun isActiveResetFact(fact: CurrentAbstinenceFact): Boolean =
        fact.status == "active" && fact.kind in resetKinds
}
