/*
 * Maps startup facts to a navigation state: Loading until the initial check finishes, Auth when no
 * login is recognized, and otherwise Main or the signup intro, depending on any unfinished signup
 * session.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.ui.features.auth.navigation.SignupStage
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState
import com.tortelix.bridavik.ui.viewmodels.auth.hasValidSession

object AppStartupNavigationPolicy {
    /**
     * The order of the checks matters: a valid session with a user id wins first, NeedsReLogin
     * still counts as logged in when a user id exists, and only the remaining states with a
     * non-empty id fall back to hasLocalSession.
     */
    private fun AppStartupNavigationInput.isLoggedIn(): Boolean = when {
        this.authState.hasValidSession() && this.currentUserId.isNotEmpty() -> true
        this.authState is AuthState.NeedsReLogin -> this.currentUserId.isNotEmpty()
        this.authState is AuthState.LoggedOut -> false
        this.currentUserId.isEmpty() -> false
        else -> this.hasLocalSession
    }

    private fun AppStartupNavigationInput.resolveLoggedInDestination(): AppNavigationState {
        val signupSession = this.activeSignupSession
        // Confirmed membership skips the signup intro even while a session is still in APP_INTRO
        // or SUBSCRIPTION.
        return if (this.clearSignupPaywallEntry) {
            AppNavigationState.Main
        } else if (signupSession == null) {
            AppNavigationState.Main
        } else {
            when (signupSession.stage) {
                SignupStage.APP_INTRO,
                SignupStage.SUBSCRIPTION -> AppNavigationState.SignupIntro(signupSession.paywallEntry)
                SignupStage.COMPLETED -> AppNavigationState.Main
            }
        }
    }

    fun resolve(input: AppStartupNavigationInput): AppNavigationState = when {
        !input.initialCheckDone -> AppNavigationState.Loading
        !input.isLoggedIn() -> AppNavigationState.Auth
        else -> input.resolveLoggedInDestination()
    }
}
