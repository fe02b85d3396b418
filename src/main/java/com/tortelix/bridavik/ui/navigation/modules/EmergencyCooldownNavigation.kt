/*
 * Registers the emergency cooldown destination and routes its three screen callbacks. Back pops
 * the stack, while continuing and resolving both go through exitEmergencyCooldown. That helper
 * leaves only if the given entry is still current. It then opens the activities route and drops
 * the cooldown entry, or opens home after clearing everything down to and including the existing
 * home entry.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyCooldownScreen

fun NavGraphBuilder.addEmergencyCooldownNavigation(
    navController: NavHostController
) {
    composable("emergency_cooldown") { entry ->
        EmergencyCooldownScreen(
            onNavigateBack = { navController.popBackStack() },
            onContinueRescue = { navController.exitEmergencyCooldown(entry, navigateToActivities = true) },
            onResolve = { navController.exitEmergencyCooldown(entry, navigateToActivities = false) }
        )
    }
}

fun NavHostController.exitEmergencyCooldown(entry: NavBackStackEntry, navigateToActivities: Boolean) {
    // Only leave when the cooldown screen is still the visible destination
    val isCurrentCooldown = currentBackStackEntry == entry &&
        entry.destination.route == "emergency_cooldown"
    // A repeated tap after the first navigation finds a different current entry, so it returns
    // without navigating twice.
    if (!isCurrentCooldown) return
    val target = if (navigateToActivities) {
        "emergency_top_activities"
    } else {
        "home"
    }
    navigate(target) {
        // When continuing, only the cooldown entry is removed, so back from activities skips it.
        // When resolving, the old home is removed too, and a fresh home becomes the top entry.
        popUpTo(if (navigateToActivities) "emergency_cooldown" else "home") { inclusive = true }
        launchSingleTop = true
    }
}
