/*
 * Picks one recovery action from a user's facts: nothing if the facts aren't ready, the reflection
 * diary after an unreflected relapse today, and otherwise the least-practised action not yet done
 * today.
 */
package com.tortelix.bridavik.repository.recovery

object RecoveryRecommendationPolicy {
    fun decide(facts: RecoveryRecommendationFacts): RecoveryRecommendationDecision {
        if (facts.readiness != RecoveryRecommendationFactReadiness.READY) {
            return RecoveryRecommendationDecision.Unavailable
        }

        if (facts.needsRelapseReflection()) {
            return RecoveryRecommendationDecision.Selected(
                action = RecoveryRecommendationAction.REFLECTION_DIARY,
                reason = RecoveryRecommendationReason.RELAPSED_TODAY,
            )
        }

        return facts.selectEligibleAction()
    }

    private fun RecoveryRecommendationFacts.needsRelapseReflection(): Boolean {
        val relapsedAt = relapsedTodayAt ?: return false
        val diaryAt = completionTime(RecoveryRecommendationAction.REFLECTION_DIARY) ?: return true
        // A diary written at the same instant as the relapse counts as reflection; only an earlier
        // one does not.
        return diaryAt < relapsedAt
    }

    private fun RecoveryRecommendationFacts.selectEligibleAction(): RecoveryRecommendationDecision {
        // Any key in completedToday excludes that action, whatever value it maps to.
        val eligibleActions = RecoveryRecommendationAction.entries.filterNot { completedToday.containsKey(it) }
        if (eligibleActions.isEmpty()) {
            return RecoveryRecommendationDecision.AllCompleted
        }

        // It is a cold start when every action has zero, missing or negative counts over the last
        // seven days.
        val coldStart = RecoveryRecommendationAction.entries.all { completedDaysLast7.orZero(it) == 0 }
        // minBy keeps the first tied action in entries order, so counts of 2, 0 and 0 select the
        // second action.
        val selected =
            eligibleActions.minBy { action ->
                completedDaysLast7.orZero(action)
            }
        return RecoveryRecommendationDecision.Selected(
            action = selected,
            reason = if (coldStart) {
                RecoveryRecommendationReason.COLD_START_NO_HISTORY
            } else {
                RecoveryRecommendationReason.WEAKEST_ELIGIBLE_LAST_7D
            },
        )
    }

    private fun Map<RecoveryRecommendationAction, Int>.orZero(action: RecoveryRecommendationAction): Int =
        get(action)?.takeIf { it >= 0 } ?: 0
}
