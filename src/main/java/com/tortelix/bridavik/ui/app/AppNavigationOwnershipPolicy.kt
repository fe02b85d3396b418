/*
 * Decides which user id owns the Main home screen. A set owner is kept. Otherwise the current user
 * claims it only on a fresh home start or after a navigation in Main, with non-blank user and
 * route, that is not a paywall-free ResetToHome.
 */
package com.tortelix.bridavik.ui.app

object AppNavigationOwnershipPolicy {

    internal fun claimFreshInitialHome(
        mainOwnerUserId: String?,
        appNavState: AppNavigationState,
        currentUserId: String,
        appIntroEntry: String?
    ): String? {
        if (mainOwnerUserId != null) return mainOwnerUserId

        val isFreshInitialHome = appNavState is AppNavigationState.Main &&
            (appIntroEntry == null || appIntroEntry == "home") &&
            currentUserId.isNotBlank()

        // A null intro entry or "home" counts as fresh. Any other entry leaves the home without an
        // owner.
        return currentUserId.takeIf { isFreshInitialHome }
    }

    fun resolveOwner(
        mainOwnerUserId: String?,
        appNavState: AppNavigationState,
        currentUserId: String,
        currentRoute: String?,
        action: AppNavigationTransitionAction,
        hasActivePaywallSession: Boolean
    ): String? {
        if (appNavState !is AppNavigationState.Main) return mainOwnerUserId
        if (currentUserId.isBlank()) return mainOwnerUserId
        if (currentRoute.isNullOrBlank()) return mainOwnerUserId
        // A reset to home with no active paywall session keeps the previous owner instead of
        // handing home to the current user.
        if (action is AppNavigationTransitionAction.ResetToHome && !hasActivePaywallSession) {
            return mainOwnerUserId
        }

        return currentUserId
    }
}
