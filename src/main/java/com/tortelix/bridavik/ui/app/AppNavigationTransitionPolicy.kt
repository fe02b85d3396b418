/*
 * Turns a change of top-level navigation state into one navigation action. An account check on
 * entry into Main runs first and may force ResetToHome. Only when it does not decide, a change in
 * the kind of state yields a route built from the next state's entry and paywall reason.
 */
package com.tortelix.bridavik.ui.app

/**
 * 处理 App 顶层状态切换到路由的适配规则。
 */
object AppNavigationTransitionPolicy {

    fun resolve(
        currentState: AppNavigationState?,
        next: AppNavigationState,
        currentUserId: String? = null,
        nextUserId: String? = null,
        previousUserId: String? = null
    ): AppNavigationTransitionAction {
        // A non-null result from the account check, including None, overrides the state rule
        // below.
        resolveAccountBoundary(next, currentUserId, nextUserId, previousUserId)?.let {
            return it
        }

        return resolveStateTransition(currentState, next)
    }

    private fun resolveStateTransition(
        currentState: AppNavigationState?,
        nextState: AppNavigationState
    ): AppNavigationTransitionAction {
        if (currentState == null) return AppNavigationTransitionAction.None
        if (currentState is AppNavigationState.Loading) return AppNavigationTransitionAction.None
        if (nextState is AppNavigationState.Loading) return AppNavigationTransitionAction.None
        // Only the kind of state is compared, so moving between two PaywallGate states with
        // different entries does not navigate.
        if (currentState::class == nextState::class) return AppNavigationTransitionAction.None

        return when (nextState) {
            is AppNavigationState.Auth -> AppNavigationTransitionAction.NavigateRoute("welcome")
            is AppNavigationState.SignupIntro -> {
                AppNavigationTransitionAction.NavigateRoute(appIntroRoute(nextState.entry))
            }
            is AppNavigationState.PaywallGate -> {
                AppNavigationTransitionAction.NavigateRoute(
                    paymentRoute(nextState.entry, nextState.paywallReason)
                )
            }
            is AppNavigationState.Main -> AppNavigationTransitionAction.NavigateHome
            else -> AppNavigationTransitionAction.None
        }
    }

    private fun resolveAccountBoundary(
        nextState: AppNavigationState,
        currentUserId: String?,
        nextUserId: String?,
        previousUserId: String?
    ): AppNavigationTransitionAction? {
        if (nextState !is AppNavigationState.Main) return null

        val nextUserIdIsReady = !nextUserId.isNullOrBlank()
        // Entering Main before the next user id is known returns None, so nothing navigates until
        // the id arrives.
        if (!nextUserIdIsReady) return AppNavigationTransitionAction.None

        val hasUserIdentity = isAccountBoundary(currentUserId, nextUserId, previousUserId)
        return if (hasUserIdentity) {
            AppNavigationTransitionAction.ResetToHome
        } else {
            null
        }
    }

    private fun isAccountBoundary(
        currentUserId: String?,
        nextUserId: String?,
        previousUserId: String?
    ): Boolean {
        // With current "a" and next "b" this is true. With no current and previous "a" it is true.
        // With current and next both "a" it is false, and the state rule decides.
        return (!currentUserId.isNullOrBlank() && currentUserId != nextUserId) ||
            (currentUserId.isNullOrBlank() && !previousUserId.isNullOrBlank())
    }

    private fun paymentRoute(entry: String, paywallReason: String?): String {
        return buildString {
            append("payment?entry=$entry")
            if (!paywallReason.isNullOrBlank()) {
                // The reason is appended only when non-blank, so entry "x" with reason "y" gives
                // payment?entry=x&paywallReason=y.
                append("&paywallReason=$paywallReason")
            }
        }
    }

    private fun appIntroRoute(entry: String): String {
        return "app_intro?entry=$entry"
    }
}
