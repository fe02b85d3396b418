/*
 * One reducer outcome: the destination, the effects to run, and its epoch.
 */
package com.tortelix.bridavik.ui.app

data class AppStartupSessionDecision(
    val destination: AppNavigationState,
    val effects: List<AppStartupEffect>,
    val epoch: Int
)
