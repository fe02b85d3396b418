/*
 * Turns a current-streak shadow comparison into an eligibility observation sent to the remote
 * service, and acts on the reply. observe is the entry point. It checks that the session is
 * current, then converts the comparison to a ComparableShadow. If a blocking conflict exists it
 * routes to reportSyncAttention; otherwise it checks the rollout gate and routes to submit. An
 * accepted submission goes to handleAccepted, which cancels or schedules follow-up observations
 * and may save and activate a server-primary projection. A null session store, follow-up
 * controller or projection store skips that work, while a null rollout gate lets every gated step
 * proceed.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.network.api.AuthorityEligibilityObservationRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthorityEligibilityCoordinator @Inject constructor(
    private val remote: AuthorityEligibilityRemote,
    private val blockers: AuthorityEligibilityBlockers,
    private val sessionIdProvider: AppSessionIdProvider,
    private val requestIdProvider: ObservationRequestIdProvider,
    private val serverPrimaryRemote: ServerPrimaryRemote? = null,
    private val projectionStore: AuthorityProjectionStore? = null,
    private val rolloutControls: AuthorityEligibilityRolloutGate? = null,
    private val followUpController: AuthorityEligibilityFollowUpController? = null,
    private val followUpSessions: AuthorityEligibilityFollowUpSessionStore? = null,
) {
    suspend fun observe(
        ownerId: String,
        comparison: CurrentStreakShadowComparison,
        sessionId: String = "",
    ): AuthorityEligibilityCoordinationResult {
        if (followUpSessions != null && !followUpSessions.isCurrent(ownerId, sessionId)) {
            return AuthorityEligibilityCoordinationResult.Ignored
        }

        // A Match always yields a shadow, a Mismatch only when its local result is non-null, and
        // any other comparison returns Ignored.
        val shadow = comparison.toComparableShadow()
            ?: return AuthorityEligibilityCoordinationResult.Ignored

        // Conflicts are checked before the rollout gate, so sync-attention reports are still sent
        // even when eligibility is disabled.
        if (blockers.hasBlockingConflict(ownerId)) {
            return reportSyncAttention(ownerId, sessionId, shadow)
        }

        // Only an explicit false stops submission; a missing gate counts as enabled.
        if (rolloutControls?.isEligibilityEnabled() == false) {
            return AuthorityEligibilityCoordinationResult.Ignored
        }

        return submit(ownerId, sessionId, shadow)
    }

    private suspend fun reportSyncAttention(
        ownerId: String,
        sessionId: String,
        shadow: ComparableShadow,
    ): AuthorityEligibilityCoordinationResult {
        // The session check is repeated right before the remote call, so a session that stopped
        // being current after observe's check sends nothing.
        if (followUpSessions != null && !followUpSessions.isCurrent(ownerId, sessionId)) {
            return AuthorityEligibilityCoordinationResult.Ignored
        }

        // An accepted report maps to Blocked and its outcome is discarded, so no follow-up is
        // scheduled or cancelled on this path.
        return when (val result = remote.submit(buildRequest(shadow, syncBlocked = true))) {
            is AuthorityEligibilitySubmitResult.Accepted ->
                AuthorityEligibilityCoordinationResult.Blocked
            is AuthorityEligibilitySubmitResult.Failure ->
                AuthorityEligibilityCoordinationResult.Failure(result.cause)
        }
    }

    private suspend fun submit(
        ownerId: String,
        sessionId: String,
        shadow: ComparableShadow,
    ): AuthorityEligibilityCoordinationResult {
        if (followUpSessions != null && !followUpSessions.isCurrent(ownerId, sessionId)) {
            return AuthorityEligibilityCoordinationResult.Ignored
        }

        val result = remote.submit(buildRequest(shadow, syncBlocked = false))

        return when (result) {
            is AuthorityEligibilitySubmitResult.Accepted ->
                handleAccepted(ownerId, shadow, result.outcome)
            is AuthorityEligibilitySubmitResult.Failure ->
                AuthorityEligibilityCoordinationResult.Failure(result.cause)
        }
    }

    private suspend fun handleAccepted(
        ownerId: String,
        shadow: ComparableShadow,
        outcome: AuthorityEligibilityOutcome,
    ): AuthorityEligibilityCoordinationResult {
        // An eligible or primary outcome cancels pending follow-ups. Any other state schedules one
        // only when the outcome supplies nextObservationAtMs; without it, existing schedules are
        // left as they are.
        if (
            outcome.authorityState == "SERVER_ELIGIBLE" ||
            outcome.authorityState == "SERVER_PRIMARY"
        ) {
            followUpController?.cancel(ownerId)
        } else {
            outcome.nextObservationAtMs?.let {
                followUpController?.schedule(ownerId, it, shadow.server.calculatedAtMs)
            }
        }

        // This branch reads the shadow's own server state, not the outcome. If that state is
        // already primary and reads are enabled, the shadow's server candidate is stored and
        // returned without calling activate. If reads are disabled, the method falls through to
        // the checks below.
        if (shadow.server.authorityState == "SERVER_PRIMARY") {
            if (rolloutControls == null || rolloutControls.isServerPrimaryReadEnabled()) {
                projectionStore?.saveServerPrimary(ownerId, shadow.server)
                return AuthorityEligibilityCoordinationResult.Activated(shadow.server)
            }
        }

        // Activation needs both the primary remote and the projection store. A failed activation
        // returns Failure even though the observation itself was accepted.
        if (
            outcome.authorityState == "SERVER_ELIGIBLE" &&
            serverPrimaryRemote != null &&
            projectionStore != null
        ) {
            if (rolloutControls == null || rolloutControls.isServerPrimaryReadEnabled()) {
                return when (val activation = serverPrimaryRemote.activate()) {
                    is ServerPrimaryActivationResult.Activated -> {
                        projectionStore.saveServerPrimary(ownerId, activation.candidate)
                        AuthorityEligibilityCoordinationResult.Activated(activation.candidate)
                    }
                    is ServerPrimaryActivationResult.Failure ->
                        AuthorityEligibilityCoordinationResult.Failure(activation.cause)
                }
            }
        }

        // Reached when no activation happened, including when the rollout gate disables
        // server-primary reads.
        return AuthorityEligibilityCoordinationResult.Submitted(outcome)
    }

    /**
     * Each request gets a fresh request id. The session id comes from sessionIdProvider, not from
     * the caller's sessionId, and baselineConflict is always false here.
     */
    private fun buildRequest(
        shadow: ComparableShadow,
        syncBlocked: Boolean,
    ): AuthorityEligibilityObservationRequest =
        AuthorityEligibilityObservationRequest(
            requestId = requestIdProvider.create(),
            metric = shadow.server.metric,
            appSessionId = sessionIdProvider.get(),
            calculatedAt = shadow.server.calculatedAtMs,
            localStartedAt = shadow.local.startedAtMs,
            localElapsedDays = shadow.local.elapsedDays,
            algorithmVersion = shadow.server.algorithmVersion,
            factHighWatermark = shadow.server.factHighWatermark,
            syncAttention = syncBlocked,
            baselineConflict = false,
        )

    private fun CurrentStreakShadowComparison.toComparableShadow(): ComparableShadow? =
        when (this) {
            is CurrentStreakShadowComparison.Match -> ComparableShadow(server, local)
            is CurrentStreakShadowComparison.Mismatch ->
                local?.let { ComparableShadow(server, it) }
            else -> null
        }

    /**
     * Pairs the server candidate with a local result that is guaranteed non-null.
     */
    data class ComparableShadow(
        val server: CurrentStreakShadowCandidate,
        val local: CurrentStreakLocalResult,
    )
}
