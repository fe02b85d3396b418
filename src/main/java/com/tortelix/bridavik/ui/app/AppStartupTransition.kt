package com.tortelix.bridavik.ui.app

/** Startup transition result: the reducer state together with the session decision. */
data class AppStartupTransition(
    val state: AppStartupReducerState,
    val decision: AppStartupSessionDecision
)
