package com.tortelix.bridavik.ui.app

/** State carried by the app startup reducer between steps. */
data class AppStartupReducerState(
    val emittedOneShotEffects: Set<AppStartupEffectKey> = emptySet(),
    val pendingEffects: List<AppStartupPendingEffect> = emptyList(),
    val previousDestination: AppNavigationState? = null,
    val sessionBoundary: AppStartupSessionBoundary? = null,
    val epoch: Int = 0,
    val runtimeAccessOverride: AppStartupRuntimeAccessOverride? = null
)
