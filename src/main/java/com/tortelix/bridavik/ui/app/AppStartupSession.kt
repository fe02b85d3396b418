/*
 * Holds the startup reducer state and passes each snapshot through AppStartupReducer to get a
 * navigation decision. A foreground epoch and the current user id together identify which
 * foreground a home subscription check belongs to. prepareHomeVerification hands out at most one
 * check request per foreground and user. acceptHomeVerificationResult drops any result whose
 * request no longer matches. Confirmed subscription answers update both the reducer's runtime
 * access override and the observable access state. publishDecision and acknowledgeEffect write
 * back, keyed by the decision's epoch, what the caller did with a decision.
 */
package com.tortelix.bridavik.ui.app

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppStartupSession {
    data class ForegroundSession(val epoch: Int)
    data class VerifiedForeground(
        val foregroundSession: ForegroundSession,
        val userId: String
    )
    data class HomeVerificationRequest(
        val foregroundSession: ForegroundSession,
        val userId: String,
        val sessionBoundary: AppStartupSessionBoundary?
    )
    data class HomeVerificationPlan(
        val decision: AppStartupSessionDecision,
        val request: HomeVerificationRequest?
    )
    sealed interface SubscriptionVerificationResult {
        data object Active : SubscriptionVerificationResult
        data object Inactive : SubscriptionVerificationResult
        data object Unavailable : SubscriptionVerificationResult
    }

    enum class SubscriptionAccessState {
        CACHED,
        CONFIRMED_ACTIVE,
        CONFIRMED_INACTIVE
    }

    /**
     * Every write replaces the whole value with a reducer result or a copy, so readers never see a
     * half-updated state.
     */
    private var reducerState = AppStartupReducerState()
    /**
     * Starts at epoch 0; the first beginForegroundSession call makes it 1.
     */
    private val _foregroundSession = MutableStateFlow(ForegroundSession(0))
    internal val foregroundSession = _foregroundSession.asStateFlow()
    /**
     * Stays CACHED until a confirmed answer arrives, because an Unavailable result never changes
     * it.
     */
    private val _subscriptionAccessState = MutableStateFlow(SubscriptionAccessState.CACHED)
    internal val subscriptionAccessState = _subscriptionAccessState.asStateFlow()

    /**
     * Marks the last foreground and user for which a check request was handed out. It is cleared
     * on each new foreground so the next prepare call issues a fresh request.
     */
    private var verifiedForeground: VerifiedForeground? = null

    internal fun acceptHomeVerificationResult(
        request: HomeVerificationRequest,
        result: SubscriptionVerificationResult,
        latestSnapshot: AppStartupSessionSnapshot
    ): AppStartupSessionDecision? {
        // A stale result changes nothing and yields null. An example is a result requested at
        // epoch 2 that arrives after the app moved to epoch 3.
        if (!isHomeVerificationRequestCurrent(request, latestSnapshot)) {
            return null
        }

        applySubscriptionVerificationResult(result)
        return evaluate(latestSnapshot)
    }

    fun acceptConfirmedSubscription(userId: String, isSubscribed: Boolean) {
        // Applies only while the boundary is Active for exactly this user. For SignedOut,
        // ReauthRequired or another user id the call is ignored.
        if (reducerState.sessionBoundary != AppStartupSessionBoundary.Active(userId)) {
            return
        }

        reducerState = reducerState.copy(
            runtimeAccessOverride = if (isSubscribed) {
                AppStartupRuntimeAccessOverride.Active
            } else {
                AppStartupRuntimeAccessOverride.Inactive(
                    entry = "home",
                    paywallReason = null
                )
            }
        )
        _subscriptionAccessState.value = if (isSubscribed) {
            SubscriptionAccessState.CONFIRMED_ACTIVE
        } else {
            SubscriptionAccessState.CONFIRMED_INACTIVE
        }
    }

    internal fun acknowledgeEffect(decision: AppStartupSessionDecision, effect: AppStartupEffect): Boolean {
        val updatedState = AppStartupReducer.acknowledgeEffect(reducerState, effect, decision.epoch)
        // Reports true only when the reducer returned a state unequal to the current one.
        val acknowledged = updatedState != reducerState
        reducerState = updatedState
        return acknowledged
    }

    fun beginForegroundSession() {
        // Leaves reducerState and subscriptionAccessState as they are; only the epoch and the
        // check marker change.
        _foregroundSession.value = ForegroundSession(_foregroundSession.value.epoch + 1)
        verifiedForeground = null
    }

    fun evaluate(snapshot: AppStartupSessionSnapshot): AppStartupSessionDecision {
        val transition = AppStartupReducer.reduce(reducerState, snapshot)
        reducerState = transition.state
        return transition.decision
    }

    private fun applySubscriptionVerificationResult(result: SubscriptionVerificationResult) {
        reducerState = reducerState.copy(
            runtimeAccessOverride = when (result) {
                SubscriptionVerificationResult.Active -> AppStartupRuntimeAccessOverride.Active
                SubscriptionVerificationResult.Inactive -> AppStartupRuntimeAccessOverride.Inactive(
                    entry = "home",
                    paywallReason = null
                )

                // Keeps the existing override, so a failed check neither grants nor revokes
                // access.
                SubscriptionVerificationResult.Unavailable -> reducerState.runtimeAccessOverride
            }
        )
        // Only confirmed answers update the published access state.
        if (result != SubscriptionVerificationResult.Unavailable) {
            _subscriptionAccessState.value = when (result) {
                SubscriptionVerificationResult.Active -> SubscriptionAccessState.CONFIRMED_ACTIVE
                SubscriptionVerificationResult.Inactive -> SubscriptionAccessState.CONFIRMED_INACTIVE
                SubscriptionVerificationResult.Unavailable -> SubscriptionAccessState.CACHED
            }
        }
    }

    internal fun isHomeVerificationRequestCurrent(
        request: HomeVerificationRequest,
        latestSnapshot: AppStartupSessionSnapshot
    ): Boolean {
        // All three must still hold: the same foreground epoch, the same session boundary as at
        // request time, and the snapshot's user being the one who was checked.
        return _foregroundSession.value == request.foregroundSession &&
            reducerState.sessionBoundary == request.sessionBoundary &&
            latestSnapshot.currentUserId == request.userId
    }

    internal fun prepareHomeVerification(snapshot: AppStartupSessionSnapshot): HomeVerificationPlan {
        // Evaluating first means the boundary copied into the request reflects this snapshot.
        val decision = evaluate(snapshot)
        val currentForeground = VerifiedForeground(
            foregroundSession = _foregroundSession.value,
            userId = snapshot.currentUserId
        )
        // A repeat call in the same foreground for the same user returns the decision without a
        // request. A new epoch or a different user yields a new request.
        if (verifiedForeground == currentForeground) {
            return HomeVerificationPlan(decision, null)
        }

        verifiedForeground = currentForeground
        return HomeVerificationPlan(
            decision = decision,
            request = HomeVerificationRequest(
                foregroundSession = currentForeground.foregroundSession,
                userId = currentForeground.userId,
                sessionBoundary = reducerState.sessionBoundary
            )
        )
    }

    internal fun publishDecision(decision: AppStartupSessionDecision) {
        // Passes the decision's epoch along with its destination so the commit is tied to the
        // evaluation that produced it.
        reducerState = AppStartupReducer.commitDestination(reducerState, decision.destination, decision.epoch)
    }
}
