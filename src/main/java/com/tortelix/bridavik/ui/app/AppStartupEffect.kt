/*
 * A closed set of startup actions expressed as values; because the interface is sealed, an
 * exhaustive when over it must cover every case.
 */
package com.tortelix.bridavik.ui.app

sealed interface AppStartupEffect {
    object DismissTransientMessages : AppStartupEffect
    object InitializeLocalSession : AppStartupEffect
    object ValidateTokenOnLaunch : AppStartupEffect
    /**
     * Payload cases are data classes, so equal fields mean equal effects.
     */
    data class ShowAuthMessage(val message: String) : AppStartupEffect
    object FetchAppBootstrapSnapshot : AppStartupEffect
    object InitializeSyncForCurrentUser : AppStartupEffect
    data class ConnectIm2Realtime(val currentUserId: String) : AppStartupEffect
    object MarkSessionValidated : AppStartupEffect
    object LogDegradedSession : AppStartupEffect
    data class ClearCompletedSignupSession(val flowId: String) : AppStartupEffect
    object MarkInitialCheckDone : AppStartupEffect
}
