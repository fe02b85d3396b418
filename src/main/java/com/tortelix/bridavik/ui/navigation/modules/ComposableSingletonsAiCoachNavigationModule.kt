/*
 * Holds one composable destination lambda that ignores its back stack entry and shows
 * AiCoachScreen, taking nothing from the route.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreen

object ComposableSingletonsAiCoachNavigationModule {
    val aiCoachScreen: @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit =
        { backStackEntry ->
            AiCoachScreen()
        }
}
