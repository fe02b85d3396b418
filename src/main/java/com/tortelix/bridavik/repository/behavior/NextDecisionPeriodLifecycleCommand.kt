/*
 * Defines the commands for a next-decision period's lifecycle as six variants of a sealed
 * interface, so a when over them can be exhaustive; DenyBasis carries an ExpectedPeriodBasisDenial
 * and the other five an ExpectedPeriodDecision.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorCompletionFactEntity

sealed interface NextDecisionPeriodLifecycleCommand {
    data class DenyBasis(val expected: ExpectedPeriodBasisDenial) :
        NextDecisionPeriodLifecycleCommand
    data class Start(val expected: ExpectedPeriodDecision) : NextDecisionPeriodLifecycleCommand
    data class Dismiss(val expected: ExpectedPeriodDecision) : NextDecisionPeriodLifecycleCommand
    data class Switch(
        val expected: ExpectedPeriodDecision,
        val actionKey: String
    ) : NextDecisionPeriodLifecycleCommand
    data class CompleteTool(
        val expected: ExpectedPeriodDecision,
        val completedAt: Long
    ) : NextDecisionPeriodLifecycleCommand
    /**
     * Unlike CompleteTool, which carries only a completedAt time, this variant carries a whole
     * completion fact entity.
     */
    data class CompleteRecord(
        val expected: ExpectedPeriodDecision,
        val completion: BehaviorCompletionFactEntity
    ) : NextDecisionPeriodLifecycleCommand
}
