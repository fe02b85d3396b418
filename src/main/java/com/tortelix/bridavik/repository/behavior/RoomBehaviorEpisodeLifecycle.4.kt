package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

@Singleton
internal class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val recommendationSource: NextDecisionEpisodeSource
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges, BehaviorEpisodeExpiryConvergence {
    private val contextChanges = MutableStateFlow(0L)

    // Each command runs while holding the lock of the episode source it expects.
    private suspend fun submitSuggestionCommand(
        command: BehaviorEpisodeCommand
    ): LifecycleOutcome = when (command) {
        is BehaviorEpisodeCommand.DenyBasis -> episodeLock(command.expected.source).withLock {
            denyBasis(command.expected)
        }
        is BehaviorEpisodeCommand.RefreshContext -> episodeLock(command.expected.source).withLock {
            refreshCurrentContext(command.expected)
        }
        is BehaviorEpisodeCommand.RetryContext -> episodeLock(command.expected.source).withLock {
            retryCurrentContext(command.expected)
        }
        is BehaviorEpisodeCommand.UpdateContext -> episodeLock(command.expected.source).withLock {
            updateCurrentContext(command)
        }
        else -> LifecycleOutcome.Conflict("unsupported_command")
    }

    /**
     * Any episodeType other than exactly "sos" gets the relapse-recovery prefix.
     */
    internal fun attemptId(
        episodeType: String,
        recommendationId: String
    ): String = stableUuid(
        if (episodeType == "sos") "sos-attempt-v1" else "relapse-recovery-attempt-v1",
        recommendationId
    )

    internal fun authorizationGuard(
        userId: String,
        modelVersion: String
    ): () -> Boolean {
        // Reads the grant once, when the guard is built; the returned check re-reads it on every
        // call and stays true only while it equals that first value.
        val initial = recommendationSource.authorizationGrant(userId)
        return {
            recommendationSource.authorizationGrant(userId) == initial
        }
    }

    override fun contextErasurePending(
        user: BehaviorEpisodeUser
    ): Flow<Boolean> = contextChanges.map {
        recommendationSource.contextErasurePending(user.value)
    }.distinctUntilChanged()

}
