package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface SosInterventionRepository {
    /**
     * Defaults to a flow that never emits, so implementations without authorization changes need
     * not override it.
     */
    val authorizationChanges: Flow<Unit>
        get() = emptyFlow()

    suspend fun abandonCurrentAction(userId: String, episodeId: String): SosInterventionResult

    suspend fun chooseCompletedAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt,
        choiceId: String
    ): SosInterventionResult

    suspend fun completeCurrentAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt? = null
    ): SosInterventionResult

    suspend fun continueEpisode(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt
    ): SosInterventionResult

    suspend fun createEpisode(userId: String, routeIdentity: SosRouteIdentityBinder): SosInterventionResult

    suspend fun interruptAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt
    ): SosInterventionResult

    suspend fun load(
        userId: String,
        episodeId: String,
        routeIdentity: SosRouteIdentityBinder
    ): SosInterventionLoadResult

    /**
     * By default reports Missing, so implementations without frozen snapshots need no override.
     */
    suspend fun readFrozen(
        userId: String,
        episodeId: String,
        sessionId: String
    ): SosInterventionLoadResult = SosInterventionLoadResult.Missing

    suspend fun recordCurrentResult(
        userId: String,
        episodeId: String,
        resultKey: String,
        attempt: ExpectedAttempt? = null
    ): SosInterventionResult

    suspend fun restartAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt
    ): SosInterventionResult

    suspend fun startAction(
        userId: String,
        episodeId: String,
        choice: EpisodeActionChoice,
        expected: ExpectedDecision? = null
    ): SosInterventionResult

    suspend fun startPrimaryAction(userId: String, episodeId: String): SosInterventionResult

    /**
     * By default always answers Conflict("current_context_unavailable"). Implementations that
     * accept context must override it.
     */
    suspend fun submitContext(
        userId: String,
        episodeId: String,
        command: BehaviorEpisodeCommand
    ): SosInterventionResult = SosInterventionResult.Conflict("current_context_unavailable")
}
