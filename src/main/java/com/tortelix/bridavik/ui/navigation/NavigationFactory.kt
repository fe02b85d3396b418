/*
 * Builds the app's navigation host. It first starts a relapse-recovery reminder effect on the
 * controller, then hosts the destinations that ten navigation modules add to one graph. The host
 * starts at startRoute, "home" by default, applies innerPadding to its content and takes its push
 * and pop transitions from NavigationAnimations. The caller's view models and preferences
 * repository are passed down only to the modules that take them, and onNavigate reaches only the
 * home module.
 */
package com.tortelix.bridavik.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.features.auth.navigation.OnboardingNavigationModule
import com.tortelix.bridavik.ui.navigation.config.NavigationAnimations
import com.tortelix.bridavik.ui.navigation.modules.ActivityNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.AiCoachNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.AuthNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.CoreNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.ForumNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.GameNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.HomeNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.Im2ConversationNavigationModule
import com.tortelix.bridavik.ui.navigation.modules.MutualAidNavigationModule
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel

object NavigationFactory {

    /**
     * startRoute must match a route that one of the modules registers, or NavHost cannot resolve
     * its start destination.
     */
    @Composable
    fun CreateNavigation(
        navController: NavHostController,
        appDataViewModel: AppDataViewModel,
        appInfoViewModel: AppInfoViewModel,
        authViewModel: AuthViewModel,
        cloudSyncSessionViewModel: CloudSyncSessionViewModel,
        innerPadding: PaddingValues,
        startRoute: String = "home",
        userPreferencesRepository: UserPreferencesRepository,
        onNavigate: () -> Unit = {}
    ) {
        // Given the same navController as the NavHost below, so the effect works on the same back
        // stack the graph uses.
        RelapseRecoveryReminderNavigationEffect(navController = navController)

        NavHost(
            navController = navController,
            startDestination = startRoute,
            modifier = Modifier.padding(innerPadding),
            enterTransition = { NavigationAnimations.createEnterTransition() },
            exitTransition = { NavigationAnimations.createExitTransition() },
            popEnterTransition = { NavigationAnimations.createPopEnterTransition() },
            popExitTransition = { NavigationAnimations.createPopExitTransition() }
        ) {
            // with brings each module's NavGraphBuilder extension into scope, so every call below
            // adds that module's destinations to this one graph.
            with(HomeNavigationModule) { addHomeNavigation(navController, onNavigate) }
            with(Im2ConversationNavigationModule) { addIm2ConversationNavigation(navController) }
            with(MutualAidNavigationModule) { addMutualAidNavigation(navController) }
            with(ActivityNavigationModule) { addActivityNavigation(navController) }
            with(AuthNavigationModule) { addAuthNavigation(navController, authViewModel, userPreferencesRepository) }
            with(OnboardingNavigationModule) { addOnboardingNavigation(navController, userPreferencesRepository) }
            // The AI coach module is the only one that receives no navController.
            with(AiCoachNavigationModule) { addAiCoachNavigation() }
            with(ForumNavigationModule) { addForumNavigation(navController) }
            with(GameNavigationModule) { addGameNavigation(navController) }
            // The core module receives all four shared view models.
            with(CoreNavigationModule) { addCoreNavigation(
                navController,
                appDataViewModel,
                appInfoViewModel,
                authViewModel,
                cloudSyncSessionViewModel
            ) }
        }
    }
}
