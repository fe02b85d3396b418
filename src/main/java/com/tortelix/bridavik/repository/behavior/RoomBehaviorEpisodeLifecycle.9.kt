package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import javax.inject.Singleton
import kotlinx.coroutines.sync.withLock

@Singleton
class RoomBehaviorEpisodeLifecycle :
    BehaviorEpisodeLifecycle,
    BehaviorEpisodeSourceChanges,
    BehaviorEpisodeExpiryConvergence {

    // Routes a behavior episode command to suggestion handling, context maintenance, or the episode and
    // guided-execution locks around the decision, attempt and interrupt transitions.
    override suspend fun submit(command: BehaviorEpisodeCommand): LifecycleOutcome =
        when (command) {
            is BehaviorEpisodeCommand.UpdateContext,
            is BehaviorEpisodeCommand.DenyBasis,
            is BehaviorEpisodeCommand.RefreshContext,
            is BehaviorEpisodeCommand.RetryContext,
            -> submitSuggestionCommand(command)
            is BehaviorEpisodeCommand.EndContextSession,
            is BehaviorEpisodeCommand.DeleteAccountContext,
            is BehaviorEpisodeCommand.PruneContext,
            -> maintainContext(this, command)
            is BehaviorEpisodeCommand.ClearContext -> clearCurrentContext(this, command.user)
            is BehaviorEpisodeCommand.Decide ->
                episodeLock(command.expected.source).withLock {
                    // Locks nest with the episode source outermost and the user's guided-execution
                    // lock inside. Any other path holding both must take them in this order, or
                    // two commands can deadlock. Mutex is not reentrant, so nothing called here
                    // may take either lock again.
                    guidedExecutionLock(command.expected.userId).withLock {
                        submitDecision(this, command)
                    }
                }
            is BehaviorEpisodeCommand.Continue ->
                episodeLock(command.expected.source).withLock {
                    // Continue and Choose take only the episode lock, not the guided-execution
                    // lock that Decide also holds.
                    continueNextDecision(this, command.expected, NextDecisionCommandKind.CONTINUE)
                }
            is BehaviorEpisodeCommand.Choose ->
                episodeLock(command.expected.source).withLock {
                    // Choose differs from Continue only in its command kind and the chosen action
                    // key.
                    continueNextDecision(
                        this,
                        command.expected,
                        NextDecisionCommandKind.CHOOSE,
                        actionKey = command.actionKey,
                    )
                }
            is BehaviorEpisodeCommand.Restart ->
                episodeLock(command.expected.source).withLock {
                    interruptNextDecision(this, command.expected, NextDecisionCommandKind.RESTART)
                }
            is BehaviorEpisodeCommand.Complete ->
                episodeLock(command.expected.source).withLock {
                    // Complete, Abandon, RecordResult and Close all run transitionAttempt under
                    // the same episode lock and differ only in the AttemptMutation passed.
                    transitionAttempt(this, command.expected, AttemptMutation.COMPLETE)
                }
            is BehaviorEpisodeCommand.Abandon ->
                episodeLock(command.expected.source).withLock {
                    transitionAttempt(this, command.expected, AttemptMutation.ABANDON)
                }
            is BehaviorEpisodeCommand.RecordResult ->
                episodeLock(command.expected.source).withLock {
                    transitionAttempt(
                        this,
                        command.expected,
                        AttemptMutation.RecordResult(command.immediateResult),
                    )
                }
            is BehaviorEpisodeCommand.Close ->
                episodeLock(command.expected.source).withLock {
                    transitionAttempt(this, command.expected, AttemptMutation.CLOSE)
                }
        }
}
