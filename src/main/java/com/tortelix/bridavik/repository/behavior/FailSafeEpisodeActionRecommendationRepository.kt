/*
 * Wraps a server-backed next-decision source, adding a feature flag, a time limit and
 * personalization-consent checks around most of its calls. Server calls run under
 * withTimeoutOrNull, and a timeout turns into an Unavailable result instead of an exception.
 * prepareNextDecision reads the active session, renews the grant, calls the server and then
 * rechecks both session and grant, rejecting the result if either changed meanwhile.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.NextDecisionContract
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeoutOrNull

class FailSafeEpisodeActionRecommendationRepository(
    private val serverSource: NextDecisionEpisodeSource,
    private val featureFlag: NextDecisionEpisodeFeatureFlag,
    private val timeoutMs: Long = SERVER_TIMEOUT_MS,
    private val personalizationAccess: PersonalizationAccess = NoPersonalizationAccess,
    rolloutChanges: Flow<Unit> = emptyFlow(),
) : NextDecisionEpisodeSource {
    /**
     * Emits whenever either consent changes or rollout changes emit; with the default empty
     * rollout flow, only consent changes arrive.
     */
    override val authorizationChanges = merge(personalizationAccess.changes, rolloutChanges)

    override suspend fun prepareNextDecision(
        context: EpisodeActionRecommendationContext,
    ): EpisodeNextDecisionPreparation? {
        // A disabled flag yields null, while a timeout below yields Resolved Unavailable, so
        // callers see two different outcomes.
        if (!featureFlag.isNextDecisionEnabled) return null
        // One time limit covers session reads, grant renewal and the server call together; if it
        // expires, the Elvis branch returns Resolved Unavailable("service_unavailable").
        return withTimeoutOrNull(timeoutMs) {
            val session = activeSession(context.userId)
            val grant = renewAuthorization(context.userId)
            // The session is read again after renewal; if it changed in between, the preparation
            // is rejected before the server is asked.
            if (session != activeSession(context.userId)) {
                return@withTimeoutOrNull EpisodeNextDecisionPreparation.Rejected("account_inactive")
            }
            // Without a valid grant, the server is offered no personal model versions.
            val scoped = context.copy(
                supportedRecommendationModelVersions = if (grant == null) emptySet() else NextDecisionContract.personalModels,
            )
            serverSource.prepareNextDecision(scoped).also {
                // Inside also, these labeled returns replace the server's result, which is
                // discarded if the session changed during the call.
                if (session != activeSession(context.userId)) {
                    return@withTimeoutOrNull EpisodeNextDecisionPreparation.Rejected("account_inactive")
                }
                // The result is checked against both the grant captured before the call and the
                // grant current now, so consent withdrawn mid-call rejects it.
                if (!it.matchesPersonalGrant(
                        grant,
                        authorizationGrant(context.userId),
                    )
                ) {
                    return@withTimeoutOrNull EpisodeNextDecisionPreparation.Rejected("personalization_consent_required")
                }
            }
        } ?: EpisodeNextDecisionPreparation.Resolved(
            NextDecisionResolution.Unavailable("service_unavailable"),
        )
    }

    override fun activeSession(userId: String): PersonalizationSession? =
        serverSource.activeSession(userId)

    override fun authorizationGrant(userId: String): PersonalizationGrant? =
        personalizationAccess.grant(userId)

    /**
     * A timeout returns null, which callers cannot tell apart from having no grant.
     */
    override suspend fun ensureAuthorization(userId: String): PersonalizationGrant? =
        withTimeoutOrNull(timeoutMs) { renewAuthorization(userId) }

    // The grant only counts if it belongs to the session that is still active after the refresh.
    private suspend fun renewAuthorization(userId: String): PersonalizationGrant? {
        val session = activeSession(userId) ?: return null
        // Refresh is attempted only when access is not already permitted; the grant is then
        // re-read either way.
        if (!personalizationAccess.permits(userId)) personalizationAccess.refresh(userId)
        val grant = authorizationGrant(userId) ?: return null
        return grant.takeIf { it.session == session && activeSession(userId) == session }
    }

    override fun canStartNextDecision(): Boolean = featureFlag.isNextDecisionEnabled
    /**
     * Either the inherited rule or a current personalization permit is enough.
     */
    override fun canUseRecommendation(userId: String, modelVersion: String): Boolean =
        super.canUseRecommendation(userId, modelVersion) || personalizationAccess.permits(userId)

    override suspend fun readNextDecision(
        session: PersonalizationSession,
        source: NextDecisionSource,
        instanceId: String,
    ): EpisodeNextDecisionPreparation = withTimeoutOrNull(timeoutMs) {
        serverSource.readNextDecision(session, source, instanceId)
    } ?: EpisodeNextDecisionPreparation.Resolved(NextDecisionResolution.Unavailable("service_unavailable"))

    override suspend fun submitCurrentContext(
        session: PersonalizationSession,
        command: CurrentContextCommand,
    ): CurrentContextTransportResult {
        val grant = personalizationAccess.grant(session.userId)
        // Consent needs a grant bound to this exact session whose version equals the update's
        // consentVersion.
        val consentGranted = grant != null &&
            grant.session == session &&
            command.update?.let { grant.version == it.consentVersion } == true
        // Commands without an update skip these checks and are sent even when the feature flag is
        // off.
        if (command.update != null && (!featureFlag.isNextDecisionEnabled || !consentGranted)) {
            return CurrentContextTransportResult.Rejected("personalization_consent_required")
        }
        return withTimeoutOrNull(timeoutMs) { serverSource.submitCurrentContext(session, command) }
            ?: CurrentContextTransportResult.Unavailable
    }

    override suspend fun readCurrentContext(
        session: PersonalizationSession,
        episodeType: String?,
        sourceEventId: String?,
    ): CurrentContextTransportResult =
        withTimeoutOrNull(timeoutMs) { serverSource.readCurrentContext(session, episodeType, sourceEventId) }
            ?: CurrentContextTransportResult.Unavailable

    private companion object {
        /**
         * Default limit of 1.5 seconds for each guarded call.
         */
        const val SERVER_TIMEOUT_MS = 1_500L
    }
}
