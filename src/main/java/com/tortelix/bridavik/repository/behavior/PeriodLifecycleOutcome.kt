/*
 * Represents the result of a decision-period lifecycle step: Ready and Pending carry a period
 * snapshot, while NoDecision, Conflict and Unavailable carry only a string code.
 */
package com.tortelix.bridavik.repository.behavior

sealed interface PeriodLifecycleOutcome {
    data class Ready(val snapshot: NextDecisionPeriodSnapshot) : PeriodLifecycleOutcome
    data class Pending(val snapshot: NextDecisionPeriodSnapshot) : PeriodLifecycleOutcome
    data class NoDecision(val code: String) : PeriodLifecycleOutcome
    data class Conflict(val code: String) : PeriodLifecycleOutcome
    data class Unavailable(val code: String) : PeriodLifecycleOutcome
}
