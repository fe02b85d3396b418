/*
 * Bundles decoded facts: two event metrics, two durations, proactive results, two sets of action
 * counts and a goal.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedFacts(
    val relapse: LongTermDecodedEventMetric,
    val sos: LongTermDecodedEventMetric,
    val immediateRecovery: LongTermDecodedDuration,
    val proactiveResults: LongTermDecodedProactiveResults,
    val returnedToRoutine: LongTermDecodedDuration,
    val dailyActions: LongTermDecodedActionCounts,
    val weeklyActions: LongTermDecodedActionCounts,
    val goal: LongTermDecodedGoal,
)
