/*
 * Allows subscription verification only in the Main navigation state, on the home route with any
 * "?" query ignored (so "home?x=1" matches), and for a non-blank user.
 */
package com.tortelix.bridavik.ui.app

internal object HomeSubscriptionVerificationPolicy {
    fun shouldVerify(
        appNavigationState: AppNavigationState,
        route: String?,
        currentUserId: String
    ): Boolean {
        return appNavigationState is AppNavigationState.Main &&
            route?.substringBefore("?") == "home" &&
            currentUserId.isNotBlank()
    }
}
