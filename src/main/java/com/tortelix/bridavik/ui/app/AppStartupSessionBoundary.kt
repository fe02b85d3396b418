/*
 * Session states startup can see: signed out, an active user, or a user needing reauthentication.
 */
package com.tortelix.bridavik.ui.app

sealed interface AppStartupSessionBoundary {
    data object SignedOut : AppStartupSessionBoundary
    data class Active(val userId: String) : AppStartupSessionBoundary
    data class ReauthRequired(val userId: String) : AppStartupSessionBoundary
}
