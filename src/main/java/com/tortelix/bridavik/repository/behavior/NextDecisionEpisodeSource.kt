/*
 * Describes the personalization backend that next-decision episodes use: sessions, authorization
 * grants, current-context transport and next-decision reads. Every member has a default that
 * behaves as if no backend were present: no session, no grant, starting is refused, transport
 * calls return Unavailable and reads resolve to an unavailable decision. Implementations override
 * only what they support.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface NextDecisionEpisodeSource {
    fun activeSession(userId: String): PersonalizationSession? = null
    fun canStartNextDecision(): Boolean = false
    /**
     * By default the user is ignored, and a recommendation is allowed only when the model version
     * does not require personalization.
     */
    fun canUseRecommendation(userId: String, modelVersion: String): Boolean = !modelVersion.requiresPersonalization()
    fun authorizationGrant(userId: String): PersonalizationGrant? = null
    /**
     * The default flow emits a single 0L value and then completes.
     */
    val authorizationChanges: Flow<*> get() = flowOf(0L)
    /**
     * The default does not refresh anything and returns the same result as authorizationGrant,
     * which is null unless overridden.
     */
    suspend fun ensureAuthorization(userId: String): PersonalizationGrant? = authorizationGrant(userId)

    suspend fun prepareNextDecision(context: EpisodeActionRecommendationContext): EpisodeNextDecisionPreparation? = null

    suspend fun submitCurrentContext(
        session: PersonalizationSession,
        command: CurrentContextCommand,
    ): CurrentContextTransportResult = CurrentContextTransportResult.Unavailable

    suspend fun readCurrentContext(
        session: PersonalizationSession,
        episodeType: String? = null,
        sourceEventId: String? = null,
    ): CurrentContextTransportResult = CurrentContextTransportResult.Unavailable

    /**
     * Unlike prepareNextDecision, the default never returns null and always wraps an Unavailable
     * resolution with the reason "service_unavailable".
     */
    suspend fun readNextDecision(
        session: PersonalizationSession,
        source: NextDecisionSource,
        instanceId: String,
    ): EpisodeNextDecisionPreparation =
        EpisodeNextDecisionPreparation.Resolved(
            NextDecisionResolution.Unavailable("service_unavailable"),
        )
}
