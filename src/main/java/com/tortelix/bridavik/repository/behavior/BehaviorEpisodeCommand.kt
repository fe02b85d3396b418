/*
 * Represents each operation on a behavior episode as one of sixteen immutable command values, and
 * because the type is sealed a `when` over it can be exhaustive. Twelve variants carry an expected
 * value typed by the stage they act on: context, basis denial, decision or attempt. The other four
 * take a user or only an optional deadline.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextValues
import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import com.tortelix.bridavik.domain.behavior.EpisodeActionKey

sealed interface BehaviorEpisodeCommand {
    /**
     * UpdateContext, RetryContext and RefreshContext share ExpectedContext, but only UpdateContext
     * also carries new values.
     */
    data class UpdateContext(
        val expected: ExpectedContext,
        val values: CurrentContextValues,
    ) : BehaviorEpisodeCommand

    data class DenyBasis(val expected: ExpectedBasisDenial) : BehaviorEpisodeCommand
    data class Decide(
        val expected: ExpectedDecision,
        val choice: EpisodeActionChoice,
    ) : BehaviorEpisodeCommand

    /**
     * Choose, RecordResult and the five lifecycle variants from Continue on all take
     * ExpectedAttempt.
     */
    data class Choose(
        val expected: ExpectedAttempt,
        val actionKey: EpisodeActionKey,
    ) : BehaviorEpisodeCommand

    data class RecordResult(
        val expected: ExpectedAttempt,
        val immediateResult: String,
    ) : BehaviorEpisodeCommand

    data class Continue(val expected: ExpectedAttempt) : BehaviorEpisodeCommand
    data class RetryContext(val expected: ExpectedContext) : BehaviorEpisodeCommand
    data class RefreshContext(val expected: ExpectedContext) : BehaviorEpisodeCommand
    data class Complete(val expected: ExpectedAttempt) : BehaviorEpisodeCommand
    data class Restart(val expected: ExpectedAttempt) : BehaviorEpisodeCommand
    data class Close(val expected: ExpectedAttempt) : BehaviorEpisodeCommand
    data class Abandon(val expected: ExpectedAttempt) : BehaviorEpisodeCommand
    data class ClearContext(val user: BehaviorEpisodeUser) : BehaviorEpisodeCommand
    data class DeleteAccountContext(
        val user: BehaviorEpisodeUser,
    ) : BehaviorEpisodeCommand

    /**
     * The deadline defaults to null, so PruneContext() needs no arguments.
     */
    data class PruneContext(
        val scheduledDeadline: Long? = null,
    ) : BehaviorEpisodeCommand

    data class EndContextSession(val user: BehaviorEpisodeUser) : BehaviorEpisodeCommand
}
