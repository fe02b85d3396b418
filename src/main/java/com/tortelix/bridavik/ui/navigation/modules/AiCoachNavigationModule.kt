/*
 * Adds the argument-free "ai_coach" route to a navigation graph, showing AiCoachScreen without
 * passing it a controller.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.tortelix.bridavik.ui.features.aicoach.screens.AiCoachScreen

object AiCoachNavigationModule {

    fun NavGraphBuilder.addAiCoachNavigation() {
        composable("ai_coach") {
            AiCoachScreen()
        }
    }
}
