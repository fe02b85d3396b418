/*
 * Turns session snapshots into a navigation destination plus a deduplicated queue of startup side
 * effects. reduce first checks the session boundary, then resolves the destination through
 * AppStartupNavigationPolicy and a membership gate, builds candidate effects and merges them into
 * the pending list. The caller runs those effects and reports each one back through
 * acknowledgeEffect, which moves its key from pending to emitted so it is not produced again in
 * that epoch. commitDestination records the shown destination so that entering Main can be
 * detected as a change. Both reporting calls ignore a stale epoch.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSession
import com.tortelix.bridavik.ui.features.auth.navigation.SignupStage
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

object AppStartupReducer {
    // Identity of an effect within an epoch, used to deduplicate one-shot effects.
    internal fun AppStartupEffect.key(epoch: Int): AppStartupEffectKey = when (this) {
        // Effects without parameters get one fixed key per epoch, while the parameterized ones
        // below embed their argument, so a different user id, flow id or message counts as a new
        // effect; a blank user id maps to a fixed marker instead of an empty suffix.
        AppStartupEffect.InitializeLocalSession -> AppStartupEffectKey(epoch, "initialize-local-session")
        AppStartupEffect.ValidateTokenOnLaunch -> AppStartupEffectKey(epoch, "validate-token-on-launch")
        AppStartupEffect.MarkInitialCheckDone -> AppStartupEffectKey(epoch, "mark-initial-check-done")
        AppStartupEffect.DismissTransientMessages -> AppStartupEffectKey(epoch, "dismiss-transient-messages")
        AppStartupEffect.MarkSessionValidated -> AppStartupEffectKey(epoch, "mark-session-validated")
        is AppStartupEffect.ConnectIm2Realtime ->
            AppStartupEffectKey(epoch, "connect-im2:${currentUserId.ifBlank { "<blank>" }}")
        AppStartupEffect.FetchAppBootstrapSnapshot -> AppStartupEffectKey(epoch, "fetch-app-bootstrap")
        AppStartupEffect.InitializeSyncForCurrentUser -> AppStartupEffectKey(epoch, "initialize-sync")
        is AppStartupEffect.ClearCompletedSignupSession ->
            AppStartupEffectKey(epoch, "clear-signup-session:$flowId")
        is AppStartupEffect.ShowAuthMessage ->
            AppStartupEffectKey(epoch, "show-auth-message:$message")
        AppStartupEffect.LogDegradedSession -> AppStartupEffectKey(epoch, "log-degraded-session")
    }

    /**
     * Success states take the user id from the auth payload, other signed-in states including
     * Degraded use currentUserId, NeedsReLogin is its own boundary, and a state with neither a
     * local session nor a user id counts as signed out.
     */
    private fun AppStartupSessionSnapshot.sessionBoundary(): AppStartupSessionBoundary = when {
        this.authState is AuthState.LoginSuccess -> AppStartupSessionBoundary.Active(this.authState.user.userId)
        this.authState is AuthState.RegisterAndLoginSuccess -> AppStartupSessionBoundary.Active(this.authState.user.userId)
        this.authState == AuthState.TokenValidated || this.authState == AuthState.LocalSession ||
            this.authState is AuthState.Degraded -> AppStartupSessionBoundary.Active(currentUserId)
        this.authState is AuthState.NeedsReLogin ->
            AppStartupSessionBoundary.ReauthRequired(this.currentUserId)
        this.authState == AuthState.LoggedOut -> AppStartupSessionBoundary.SignedOut
        !this.hasLocalSession && this.currentUserId.isBlank() -> AppStartupSessionBoundary.SignedOut
        else -> AppStartupSessionBoundary.Active(this.currentUserId)
    }

    /**
     * A runtime override, when set, decides membership outright; without one, the snapshot's
     * subscription gate decides through clearSignupPaywallEntry.
     */
    private fun AppStartupReducerState.hasConfirmedMembership(facts: AppStartupSessionSnapshot): Boolean =
        when (this.runtimeAccessOverride) {
            AppStartupRuntimeAccessOverride.Active -> true
            is AppStartupRuntimeAccessOverride.Inactive -> false
            null -> facts.subscriptionGateDecision.clearSignupPaywallEntry
        }

    /**
     * A LoginSuccess never routes into the signup intro from a leftover signup session.
     */
    private fun AppStartupSessionSnapshot.effectiveSignupSession(): SignupFlowSession? =
        if (this.authState is AuthState.LoginSuccess) null else this.signupSession

    /**
     * Only refines a Main result. Checks run in order: confirmed membership gives Main, an
     * Inactive override gives a paywall with its own entry and reason, a just-registered account
     * gives the "signup_account" paywall, and an explicitly inactive gate gives the "home"
     * paywall.
     */
    private fun AppStartupReducerState.resolveMainAccess(
        facts: AppStartupSessionSnapshot,
        hasConfirmedMembership: Boolean
    ): AppNavigationState = when {
        hasConfirmedMembership -> AppNavigationState.Main
        this.runtimeAccessOverride is AppStartupRuntimeAccessOverride.Inactive -> AppNavigationState.PaywallGate(
            entry = this.runtimeAccessOverride.entry,
            paywallReason = this.runtimeAccessOverride.paywallReason
        )
        facts.authState is AuthState.RegisterAndLoginSuccess -> AppNavigationState.PaywallGate(entry = "signup_account")
        // Re-login keeps Main even when the gate reports inactive, because this check comes before
        // isExplicitlyInactive.
        facts.authState is AuthState.NeedsReLogin -> AppNavigationState.Main
        facts.subscriptionGateDecision.isExplicitlyInactive -> AppNavigationState.PaywallGate(entry = "home")
        else -> AppNavigationState.Main
    }

    private fun AppStartupReducerState.resolveDestination(facts: AppStartupSessionSnapshot): AppNavigationState {
        val hasConfirmedMembership = hasConfirmedMembership(facts)
        // Membership is passed as clearSignupPaywallEntry, so confirmed members go straight to
        // Main in the policy instead of the signup intro.
        val baseDestination = AppStartupNavigationPolicy.resolve(
            AppStartupNavigationInput(
                initialCheckDone = facts.initialCheckDone,
                authState = facts.authState,
                currentUserId = facts.currentUserId,
                hasLocalSession = facts.hasLocalSession,
                activeSignupSession = facts.effectiveSignupSession(),
                subscriptionGateAccess = facts.subscriptionGateDecision.optimisticAccess,
                clearSignupPaywallEntry = hasConfirmedMembership
            )
        )
        // Loading, Auth and SignupIntro pass through unchanged; only Main is refined into Main or
        // a paywall gate.
        if (baseDestination !is AppNavigationState.Main) {
            return baseDestination
        }
        return resolveMainAccess(facts, hasConfirmedMembership)
    }

    private fun AppStartupReducerState.addOneShot(
        list: MutableList<AppStartupEffect>,
        effect: AppStartupEffect
    ) {
        // Drops only effects already acknowledged in this epoch; effects that are pending but
        // unacknowledged still pass here and are deduplicated in mergePendingEffects.
        if (effect.key(this.epoch) !in this.emittedOneShotEffects) {
            list += effect
        }
    }

    private fun AppStartupReducerState.addStartupSessionEffects(
        list: MutableList<AppStartupEffect>,
        facts: AppStartupSessionSnapshot
    ) {
        // Proposed on every reduce until the snapshot reports the initial check done. With a local
        // session, InitializeLocalSession is skipped once the token is validated, while
        // ValidateTokenOnLaunch is still proposed. MarkInitialCheckDone is proposed even without a
        // local session.
        if (!facts.initialCheckDone) {
            if (facts.hasLocalSession) {
                if (facts.authState !is AuthState.TokenValidated) {
                    addOneShot(list, AppStartupEffect.InitializeLocalSession)
                }
                addOneShot(list, AppStartupEffect.ValidateTokenOnLaunch)
            }
            addOneShot(list, AppStartupEffect.MarkInitialCheckDone)
        }
    }

    private fun AppStartupReducerState.addAuthStateEffects(
        list: MutableList<AppStartupEffect>,
        facts: AppStartupSessionSnapshot
    ) {
        when (facts.authState) {
            // TokenValidated dismisses transient messages, while the login states below mark the
            // session validated instead; both connect realtime for the current user and fetch the
            // bootstrap snapshot.
            AuthState.TokenValidated -> {
                addOneShot(list, AppStartupEffect.DismissTransientMessages)
                addOneShot(list, AppStartupEffect.ConnectIm2Realtime(facts.currentUserId))
                addOneShot(list, AppStartupEffect.FetchAppBootstrapSnapshot)
            }
            is AuthState.LoginSuccess,
            is AuthState.RegisterAndLoginSuccess -> {
                addOneShot(list, AppStartupEffect.MarkSessionValidated)
                addOneShot(list, AppStartupEffect.ConnectIm2Realtime(facts.currentUserId))
                addOneShot(list, AppStartupEffect.FetchAppBootstrapSnapshot)
            }
            is AuthState.Error ->
                addOneShot(list, AppStartupEffect.ShowAuthMessage(facts.authState.message))
            is AuthState.Degraded ->
                addOneShot(list, AppStartupEffect.LogDegradedSession)
            // These states need no startup side effect.
            AuthState.LocalSession,
            is AuthState.NeedsReLogin,
            AuthState.LoggedOut,
            AuthState.Initial,
            AuthState.RegisterSuccess,
            AuthState.WeChatBindSuccess,
            AuthState.VerificationSent,
            AuthState.AccountDeleted,
            AuthState.PasswordResetSuccess,
            is AuthState.ThirdPartyLoginError -> Unit
        }
    }

    private fun AppStartupReducerState.addTransitionEffects(
        list: MutableList<AppStartupEffect>,
        destination: AppNavigationState
    ) {
        // Acts as an edge only relative to the destination last passed to commitDestination; until
        // Main is committed, sync initialization is offered on every reduce that resolves to Main.
        if (destination is AppNavigationState.Main && previousDestination !is AppNavigationState.Main) {
            addOneShot(list, AppStartupEffect.InitializeSyncForCurrentUser)
        }
    }

    private fun AppStartupReducerState.addSignupCleanupEffect(
        list: MutableList<AppStartupEffect>,
        facts: AppStartupSessionSnapshot,
        destination: AppNavigationState
    ) {
        // Clears the stored signup flow once the user lands on Main and the flow is completed, the
        // user logged in directly, or membership is confirmed. The key carries flowId, so each
        // flow is cleared once per epoch.
        val signupSession = facts.signupSession ?: return
        val hasConfirmedMembership = hasConfirmedMembership(facts)
        if (destination is AppNavigationState.Main &&
            (
                signupSession.stage == SignupStage.COMPLETED ||
                    facts.authState is AuthState.LoginSuccess ||
                    hasConfirmedMembership
            )
        ) {
            addOneShot(list, AppStartupEffect.ClearCompletedSignupSession(signupSession.flowId))
        }
    }

    private fun AppStartupReducerState.buildEffects(
        facts: AppStartupSessionSnapshot,
        destination: AppNavigationState
    ): List<AppStartupEffect> = buildList {
        // Call order sets the queue order of new effects within one batch.
        addStartupSessionEffects(this, facts)
        addAuthStateEffects(this, facts)
        addTransitionEffects(this, destination)
        addSignupCleanupEffect(this, facts, destination)
    }

    private fun AppStartupReducerState.mergePendingEffects(
        effects: List<AppStartupEffect>
    ): List<AppStartupPendingEffect> {
        // Seeded with the pending keys so that an effect already queued or acknowledged is
        // skipped, and repeats within the same batch collapse to the first occurrence.
        val keys = pendingEffects.mapTo(mutableSetOf()) { it.key }
        val incoming = effects.mapNotNull { effect ->
            val key = effect.key(epoch)
            if (key in keys || key in emittedOneShotEffects) {
                null
            } else {
                keys += key
                AppStartupPendingEffect(key = key, effect = effect)
            }
        }
        // New effects come ahead of those still pending from earlier reduces; for example, pending
        // [Fetch] with incoming [MarkInitialCheckDone, Fetch] gives [MarkInitialCheckDone, Fetch].
        return incoming + pendingEffects
    }

    // A new session boundary starts a new epoch and resets the one-shot bookkeeping.
    private fun AppStartupReducerState.observeSessionBoundary(
        facts: AppStartupSessionSnapshot
    ): AppStartupReducerState {
        val nextBoundary = facts.sessionBoundary()
        // Clearing pendingEffects drops effects queued for the old identity, and clearing
        // runtimeAccessOverride makes membership fall back to the snapshot's gate.
        return if (nextBoundary == sessionBoundary) {
            this
        } else {
            copy(
                epoch = epoch + 1,
                sessionBoundary = nextBoundary,
                emittedOneShotEffects = emptySet(),
                pendingEffects = emptyList(),
                runtimeAccessOverride = null
            )
        }
    }

    fun reduce(
        state: AppStartupReducerState,
        facts: AppStartupSessionSnapshot
    ): AppStartupTransition {
        // The boundary is checked first, so the destination and effects are computed against the
        // new epoch's cleared override and bookkeeping.
        val boundarySafeState = state.observeSessionBoundary(facts)
        val destination = boundarySafeState.resolveDestination(facts)
        val effects = boundarySafeState.buildEffects(facts, destination)
        val pendingEffects = boundarySafeState.mergePendingEffects(effects)
        // The decision lists every pending effect, not only the new ones, so any effect not yet
        // acknowledged is delivered again on the next reduce.
        return AppStartupTransition(
            state = boundarySafeState.copy(pendingEffects = pendingEffects),
            decision = AppStartupSessionDecision(
                destination = destination,
                effects = pendingEffects.map { it.effect },
                epoch = boundarySafeState.epoch
            )
        )
    }

    fun acknowledgeEffect(
        state: AppStartupReducerState,
        effect: AppStartupEffect,
        epoch: Int
    ): AppStartupReducerState {
        val key = effect.key(epoch)
        // An acknowledgement from an older epoch, or for an effect that is not pending, leaves the
        // state unchanged, so late callbacks after a session change cannot mark effects of the new
        // session as emitted.
        return if (epoch != state.epoch || state.pendingEffects.none { it.key == key }) {
            state
        } else {
            state.copy(
                emittedOneShotEffects = state.emittedOneShotEffects + key,
                pendingEffects = state.pendingEffects.filterNot { it.key == key }
            )
        }
    }

    fun commitDestination(
        state: AppStartupReducerState,
        destination: AppNavigationState,
        epoch: Int
    ): AppStartupReducerState {
        // A destination from a stale epoch is ignored; otherwise it becomes the baseline for the
        // Main edge check in addTransitionEffects.
        if (epoch != state.epoch) return state
        return state.copy(previousDestination = destination)
    }
}
