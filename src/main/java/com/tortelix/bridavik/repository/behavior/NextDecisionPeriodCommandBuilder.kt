/*
 * Turns a next-decision period lifecycle command and its current record into the
 * NextDecisionPeriodCommand sent for that period, or null when no command can be built. build
 * takes the expected decision from the lifecycle command, maps it to a command kind, and derives
 * the request, fact and attempt ids from the instance id, the normalized device id and a suffix
 * through the period cache. It attaches an action fact only for starts and completions.
 * matchesExpectedPeriod, periodCommandKind and samePeriodCommandIntent are helpers for checking a
 * record and comparing a stored command with a proposed one.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodActionFact
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.Locale

internal class NextDecisionPeriodCommandBuilder(
    private val syncRepository: SyncRepository,
    private val clock: BehaviorClock,
    private val cache: RoomNextDecisionPeriodCache,
) {
    /**
     * Returns null for DenyBasis, for an empty device id, for a Start on a "record" execution
     * kind, and for a CompleteRecord whose completion does not match the expected decision.
     */
    suspend fun build(
        command: NextDecisionPeriodLifecycleCommand,
        record: NextDecisionRecord,
    ): NextDecisionPeriodCommand? {
        // DenyBasis leaves here, so the later DenyBasis branches and the null from
        // periodCommandKind are never reached for it.
        val expected = when (command) {
            is NextDecisionPeriodLifecycleCommand.DenyBasis -> return null
            is NextDecisionPeriodLifecycleCommand.Start -> command.expected
            is NextDecisionPeriodLifecycleCommand.Dismiss -> command.expected
            is NextDecisionPeriodLifecycleCommand.Switch -> command.expected
            is NextDecisionPeriodLifecycleCommand.CompleteTool -> command.expected
            is NextDecisionPeriodLifecycleCommand.CompleteRecord -> command.expected
        }
        val kind = periodCommandKind(command) ?: return null
        val selectedActionKey = (command as? NextDecisionPeriodLifecycleCommand.Switch)?.actionKey
        // Locale.ROOT keeps the lowercasing independent of the device locale, so the ids built
        // from it stay the same on every device.
        val deviceId = syncRepository.getDeviceId().trim().lowercase(Locale.ROOT)
        if (deviceId.isEmpty()) return null
        // The suffix holds the kind, the record version and the switch action key. For example, a
        // Switch at version 3 with action key "walk" gives "request:<wireValue>:3:walk", and the
        // same command at a new version gives a different request id.
        val periodId = cache.stablePeriodId(
            record.instance.id,
            deviceId,
            "request:${kind.wireValue}:${record.state.version}:${selectedActionKey.orEmpty()}",
        )
        val fact = when (command) {
            is NextDecisionPeriodLifecycleCommand.DenyBasis -> return null
            is NextDecisionPeriodLifecycleCommand.Start -> {
                // Tool starts get a "started" fact at revision 1. CompleteTool builds its fact
                // from the same "tool_fact" and "attempt" suffixes at revision 2, so both facts
                // are derived from the same inputs.
                if (record.instance.executionSpec.kind != "record") {
                    NextDecisionPeriodActionFact(
                        factId = cache.stablePeriodId(record.instance.id, deviceId, "tool_fact"),
                        sourceId = expected.sourceId,
                        actualActionKey = expected.actionKey,
                        status = "started",
                        occurredAt = clock.now(),
                        revision = 1L,
                        actionAttemptId = cache.stablePeriodId(record.instance.id, deviceId, "attempt"),
                    )
                } else {
                    // A Start on a record execution kind has no fact, so the check below makes
                    // build return null.
                    null
                }
            }
            is NextDecisionPeriodLifecycleCommand.CompleteTool -> NextDecisionPeriodActionFact(
                factId = cache.stablePeriodId(record.instance.id, deviceId, "tool_fact"),
                sourceId = expected.sourceId,
                actualActionKey = expected.actionKey,
                status = "completed",
                occurredAt = command.completedAt,
                revision = 2L,
                actionAttemptId = cache.stablePeriodId(record.instance.id, deviceId, "attempt"),
            )
            is NextDecisionPeriodLifecycleCommand.CompleteRecord -> {
                // The completion is used only if it belongs to the expected user, action and
                // period and is not deleted. Otherwise the fact is null and no COMPLETE command is
                // built.
                val completion = command.completion
                    .takeIf {
                        it.userId == expected.source.user.value &&
                            it.completionType == expected.actionKey &&
                            it.deletedAt == null &&
                            it.localDate == expected.source.periodId
                    }
                completion?.let {
                    // The fact id includes the completion's fact id and revision, so each revision
                    // of a completion gives a different fact id.
                    NextDecisionPeriodActionFact(
                        factId = cache.stablePeriodId(
                            record.instance.id,
                            deviceId,
                            "record_fact:${it.factId}:${it.revision}",
                        ),
                        sourceId = expected.sourceId,
                        actualActionKey = expected.actionKey,
                        status = "completed",
                        occurredAt = it.completedAt,
                        revision = it.revision,
                        originalFactType = "behavior_completion",
                        originalFactId = it.factId,
                    )
                }
            }
            is NextDecisionPeriodLifecycleCommand.Dismiss,
            is NextDecisionPeriodLifecycleCommand.Switch,
            -> null
        }
        // START and COMPLETE need a fact, while DISMISS and SWITCH are sent without one.
        if (kind in setOf(NextDecisionCommandKind.START, NextDecisionCommandKind.COMPLETE) && fact == null) {
            return null
        }
        // The request id is the periodId derived above, and the instance id, version and scope
        // come from the expected decision, not from the record.
        return NextDecisionPeriodCommand(
            requestId = periodId,
            scope = expected.source.scope,
            expectedInstanceId = expected.instanceId,
            expectedVersion = expected.version,
            command = kind,
            fact = fact,
            selectedActionKey = selectedActionKey,
            deliveryInstallationId = expected.source.deliveryInstallationId,
        )
    }

}

/**
 * True only when the record's instance id, source event id, action key and state version all equal
 * the expected decision.
 */
internal fun matchesExpectedPeriod(
    record: NextDecisionRecord,
    expected: ExpectedPeriodDecision
): Boolean = record.instance.id == expected.instanceId
    && record.instance.source.eventId == expected.sourceId
    && record.instance.actionKey == expected.actionKey
    && record.state.version == expected.version

/**
 * Both completion variants map to COMPLETE, and DenyBasis has no period command kind.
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
    // The stored fact takes the proposed fact's occurredAt, or 0L when the proposed fact is null,
    // and then the whole command is compared. A stored fact against a null proposed fact still
    // differs, and a null stored fact stays null.
    stored.copy(
        fact = stored.fact?.copy(
            occurredAt = proposed.fact?.occurredAt ?: 0L
        )
    ) == proposed
} else {
    // Every other kind needs full equality, including the fact's occurredAt.
    stored == proposed
}
