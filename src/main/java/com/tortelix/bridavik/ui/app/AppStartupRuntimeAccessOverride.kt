package com.tortelix.bridavik.ui.app

/** Override of runtime access applied during app startup. */
sealed interface AppStartupRuntimeAccessOverride {
    data object Active : AppStartupRuntimeAccessOverride

    /**
     * paywallReason is nullable, so an inactive override may carry no reason.
     */
    data class Inactive(
        val entry: String,
        val paywallReason: String?
    ) : AppStartupRuntimeAccessOverride
}
