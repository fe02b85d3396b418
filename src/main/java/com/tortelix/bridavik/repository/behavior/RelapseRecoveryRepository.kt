package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface RelapseRecoveryRepository {
    /**
     * By default this completes without emitting, so implementations that don't override it
     * publish no results.
     */
    fun observe(userId: String, submissionId: String): Flow<RelapseRecoveryLoadResult> = emptyFlow()

    suspend fun prepare(userId: String, episodeId: String): RelapseRecoveryLoadResult

    suspend fun chooseAndBegin(
        userId: String,
        episodeId: String,
        choice: EpisodeActionChoice,
        expectedDecision: ExpectedDecision? = null,
    ): RelapseRecoveryChooseResult

    /**
     * By default every command is answered as a Conflict with reason unsupported_command.
     */
    suspend fun submit(
        userId: String,
        episodeId: String,
        command: BehaviorEpisodeCommand,
    ): RelapseRecoveryDecisionResult = RelapseRecoveryDecisionResult.Conflict("unsupported_command")
}
