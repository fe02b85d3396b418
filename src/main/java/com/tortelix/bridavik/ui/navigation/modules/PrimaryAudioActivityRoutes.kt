/*
 * Registers the list, player and completion destinations for two audio activities, Gain_wisdom and
 * sleep_sounds, which share one layout. Each player destination tries to borrow the list
 * destination's AudioViewModel from the back stack. It passes that view model's state through
 * hasUsablePlayerCollection and resolvePlayerRouteState to choose a play number. If the collection
 * can't be reused, it loads the collection itself. The two builder-first functions at the end
 * forward to the extension functions for callers that pass the builder explicitly.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.GainWisdomScreen
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.SleepSoundScreen
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * Groups the route registrations. Route strings and collection names must match exactly, including
 * case, because hasUsablePlayerCollection compares names with ==.
 */
internal object PrimaryAudioActivityRoutes {

    /**
     * Adds three destinations for Gain_wisdom: the list, a player taking an optional playNumber
     * query argument, and a completion screen taking an optional activityId.
     */
    fun NavGraphBuilder.registerGainWisdomNavigation(
        navController: NavController
    ) {
        // The view model is scoped to this entry, so a player opened on top of this screen can
        // find and share it.
        composable(
            route = "activity_gain_wisdom"
        ) { backStackEntry ->
            val audioViewModel: AudioViewModel = hiltViewModel(
                viewModelStoreOwner = backStackEntry
            )

            GainWisdomScreen(
                navigationManager = navController.asActivityNavigationManager(),
                audioViewModel = audioViewModel
            )
        }

        // The query-style route lets callers omit playNumber, in which case the navArgument
        // default of 1 applies.
        composable(
            route = "activity_gain_wisdom_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            )
        ) { backStackEntry ->
            val requestedPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            // remember keyed on backStackEntry runs the lookup once per entry rather than on every
            // recomposition.
            val navigationManager = navController.asActivityNavigationManager()
            // Share the list screen's view model while that screen is on the back stack
            val listBackStackEntry = remember(backStackEntry) {
                navController.getBackStackEntryOrNull("activity_gain_wisdom")
            }
            // When the list isn't on the stack, the view model is scoped to the player entry alone
            // and starts without the list's data.
            val historyOwner = listBackStackEntry ?: backStackEntry
            val audioViewModel: AudioViewModel = hiltViewModel(historyOwner)
            // Collecting the state makes this block recompose on each state change, which re-runs
            // the route decision below.
            val uiState by audioViewModel.uiState.collectAsStateWithLifecycle()
            // Example: with the list on the stack, collectionName "Gain_wisdom", five files and
            // currentPlayNumber 3, the result is play number 3 with no load. Opened directly with
            // playNumber=4, there is no list entry, so the result is 4 with a load.
            val playerRouteState = resolvePlayerRouteState(
                isCollectionUsable = hasUsablePlayerCollection(
                    hasBackStackEntry = listBackStackEntry != null,
                    actualCollectionName = uiState.collectionName,
                    expectedCollectionName = "Gain_wisdom",
                    audioFileCount = uiState.audioFiles.size
                ),
                argumentPlayNumber = requestedPlayNumber,
                currentPlayNumber = uiState.currentPlayNumber
            )

            // Keyed on both fields, the effect restarts only when the flag or the number changes.
            // Without a list entry the flag stays true, so the load repeats only if the play
            // number changes.
            LaunchedEffect(
                playerRouteState.shouldLoadStandaloneCollection,
                playerRouteState.playNumber
            ) {
                if (playerRouteState.shouldLoadStandaloneCollection) {
                    // The play number is set before loadAudioFiles is called, so the view model
                    // already holds the requested number when loading starts.
                    audioViewModel.setCurrentPlayNumber(playerRouteState.playNumber)
                    audioViewModel.loadAudioFiles(
                        collectionName = "Gain_wisdom",
                        loadPlayProgress = false
                    )
                }
            }

            // The player gets the resolved number and the same view model instance whose state
            // drove the decision.
            GainWisdomPlayerScreen(
                "Gain_wisdom",
                navigationManager,
                playerRouteState.playNumber,
                audioViewModel = audioViewModel
            )
        }

        // The activityId falls back to "Gain_wisdom" both through the argument default and when
        // the arguments bundle is null.
        composable(
            route = "activity_gain_wisdom_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "Gain_wisdom"
                }
            )
        ) { backStackEntry ->
            GainWisdomCompleteScreen(
                activityId = backStackEntry.arguments?.getString("activityId")
                    ?: "Gain_wisdom",
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    /**
     * Mirrors registerGainWisdomNavigation with the lowercase "sleep_sounds" collection name and
     * sleep-sound screens.
     */
    fun NavGraphBuilder.registerSleepSoundsNavigation(
        navController: NavController
    ) {
        // This entry owns the view model that the sleep sounds player looks up.
        composable(
            route = "activity_sleep_sounds"
        ) { backStackEntry ->
            val audioViewModel: AudioViewModel = hiltViewModel(
                viewModelStoreOwner = backStackEntry
            )

            SleepSoundScreen(
                navigationManager = navController.asActivityNavigationManager(),
                audioViewModel = audioViewModel
            )
        }

        // The playNumber argument defaults to 1 when it is left out of the route.
        composable(
            route = "activity_sleep_sounds_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            )
        ) { backStackEntry ->
            val requestedPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            val navigationManager = navController.asActivityNavigationManager()
            // Share the list screen's view model while that screen is on the back stack
            val listBackStackEntry = remember(backStackEntry) {
                // The route string must match the list destination registered above, or the lookup
                // finds nothing and every visit loads standalone.
                navController.getBackStackEntryOrNull("activity_sleep_sounds")
            }
            // Falls back to the player's own entry, giving it a fresh view model.
            val historyOwner = listBackStackEntry ?: backStackEntry
            val audioViewModel: AudioViewModel = hiltViewModel(historyOwner)
            val uiState by audioViewModel.uiState.collectAsStateWithLifecycle()
            // The collection counts as usable only when the list entry exists, collectionName is
            // exactly "sleep_sounds" and audioFiles is non-empty.
            val playerRouteState = resolvePlayerRouteState(
                isCollectionUsable = hasUsablePlayerCollection(
                    hasBackStackEntry = listBackStackEntry != null,
                    actualCollectionName = uiState.collectionName,
                    expectedCollectionName = "sleep_sounds",
                    audioFileCount = uiState.audioFiles.size
                ),
                argumentPlayNumber = requestedPlayNumber,
                currentPlayNumber = uiState.currentPlayNumber
            )

            // Runs only for standalone loads and is skipped when the list's loaded collection is
            // reused.
            LaunchedEffect(
                playerRouteState.shouldLoadStandaloneCollection,
                playerRouteState.playNumber
            ) {
                if (playerRouteState.shouldLoadStandaloneCollection) {
                    audioViewModel.setCurrentPlayNumber(playerRouteState.playNumber)
                    audioViewModel.loadAudioFiles(
                        collectionName = "sleep_sounds",
                        loadPlayProgress = false
                    )
                }
            }

            // The collection name passed here matches the one loaded above.
            SleepSoundPlayerScreen(
                "sleep_sounds",
                navigationManager,
                playerRouteState.playNumber,
                audioViewModel = audioViewModel
            )
        }

        // A missing activityId resolves to "sleep_sounds" either way.
        composable(
            route = "activity_sleep_sounds_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "sleep_sounds"
                }
            )
        ) { backStackEntry ->
            SleepSoundCompleteScreen(
                activityId = backStackEntry.arguments?.getString("activityId")
                    ?: "sleep_sounds",
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    // The Audio module passes the builder as the first argument.
    @JvmName("registerGainWisdomNavigationWithBuilder")
    fun registerGainWisdomNavigation(builder: NavGraphBuilder, navController: NavController) =
        builder.registerGainWisdomNavigation(navController)

    @JvmName("registerSleepSoundsNavigationWithBuilder")
    fun registerSleepSoundsNavigation(builder: NavGraphBuilder, navController: NavController) =
        builder.registerSleepSoundsNavigation(navController)
}
