package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodActionFact
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

/**
 * True only when instance id, source event id, action key and state version all match, so a record
 * whose version has moved on since the expectation was taken is rejected.
 */
internal fun matchesExpectedPeriod(
    record: NextDecisionRecord,
    expected: ExpectedPeriodDecision
): Boolean = record.instance.id == expected.instanceId
    && record.instance.source.eventId == expected.sourceId
    && record.instance.actionKey == expected.actionKey
    && record.state.version == expected.version

/**
 * DenyBasis yields null because it has no command kind. CompleteTool and CompleteRecord both map
 * to COMPLETE.
 */
internal fun periodCommandKind(command: NextDecisionPeriodLifecycleCommand): NextDecisionCommandKind? =
    when (command) {
        is NextDecisionPeriodLifecycleCommand.DenyBasis -> null
        is NextDecisionPeriodLifecycleCommand.Start -> NextDecisionCommandKind.START
        is NextDecisionPeriodLifecycleCommand.Dismiss -> NextDecisionCommandKind.DISMISS
        is NextDecisionPeriodLifecycleCommand.Switch -> NextDecisionCommandKind.SWITCH
        is NextDecisionPeriodLifecycleCommand.CompleteTool,
        is NextDecisionPeriodLifecycleCommand.CompleteRecord ->
            NextDecisionCommandKind.COMPLETE
    }

// A stored START command matches a proposed one regardless of the fact's occurrence time.
internal fun samePeriodCommandIntent(
    stored: NextDecisionPeriodCommand,
    proposed: NextDecisionPeriodCommand
): Boolean = if (stored.command == NextDecisionCommandKind.START) {
    // The stored fact takes the proposed occurredAt (0L if the proposed fact is null): stored 100
    // vs proposed 250 compares as 250. A null stored fact stays null.
    stored.copy(
        fact = stored.fact?.copy(
            occurredAt = proposed.fact?.occurredAt ?: 0L
        )
    ) == proposed
} else {
    // All other kinds must match exactly, occurredAt included.
    stored == proposed
}
