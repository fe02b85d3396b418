/*
 * Registers the navigation destinations for four audio activities, each as a collection route, a
 * player route and a completion route, and hands sleep sounds and gain wisdom registration to
 * PrimaryAudioActivityRoutes. Player routes take an optional playNumber query argument and
 * completion routes an optional activityId, both with defaults. For positive audio, solo
 * meditation and hypnosis, the player gets an AudioViewModel scoped to the collection screen's
 * back stack entry when that entry exists, and otherwise to its own entry. In that way the player
 * shares state with the collection screen it was opened from. resolvePlayerRouteState then picks
 * the play number shown; for positive audio and solo meditation it also decides whether the player
 * must load the collection itself.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.HypnosisScreen
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.PositiveAudioScreen
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.SoloMeditationScreen
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlScreen
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * Holds NavGraphBuilder extensions, so each one is called inside a graph builder and given the
 * NavController that later navigates to these routes.
 */
object AudioActivityNavigation {

    /**
     * The player route declares playNumber but never reads it, passing only a fixed activity id
     * and the navigation manager, and no view model is shared here.
     */
    fun NavGraphBuilder.addThoughtControlNavigation(navController: NavController) {
        composable("activity_thought_control") {
            ThoughtControlScreen(
                navigationManager = navController.asActivityNavigationManager()
            )
        }
        composable(
            "activity_thought_control_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    // With this default, "activity_thought_control_player" without a query
                    // resolves the same as "activity_thought_control_player?playNumber=1".
                    defaultValue = 1
                }
            )
        ) {
            ThoughtControlPlayerScreen(
                "thought_control",
                navController.asActivityNavigationManager()
            )
        }
        // The id falls back to "thought_control" twice: through the argument default, and through
        // the elvis in the body when the arguments bundle is null, so the screen never receives
        // null.
        composable(
            "activity_thought_control_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "thought_control"
                }
            )
        ) { backStackEntry ->
            ThoughtControlCompleteScreen(
                activityId = backStackEntry.arguments?.getString("activityId") ?: "thought_control",
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    fun NavGraphBuilder.addPositiveAudioNavigation(navController: NavController) {
        // The view model is scoped to this entry; the player route looks the entry up by this
        // exact route string, so the two strings must stay identical.
        composable("activity_positive_audio") { backStackEntry ->
            val audioViewModel: AudioViewModel = hiltViewModel(backStackEntry)
            PositiveAudioScreen(
                navigationManager = navController.asActivityNavigationManager(),
                viewModel = audioViewModel
            )
        }
        composable(
            "activity_positive_audio_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            )
        ) { backStackEntry ->
            val requestedPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            // Each example trace starts from the requested number:
            // "activity_positive_audio_player" alone yields 1, and "...?playNumber=3" yields 3.
            val navigationManager = navController.asActivityNavigationManager()
            // Share the view model with the collection screen when it is still on the back stack.
            val parentEntry = remember(backStackEntry) {
                // Null when the collection route is not on the back stack below the player. Keying
                // remember on backStackEntry runs this lookup once per player entry instead of on
                // every recomposition.
                navController.getBackStackEntryOrNull("activity_positive_audio")
            }
            // Choosing the parent entry as owner returns the same AudioViewModel instance the
            // collection screen created; without a parent, the player gets a fresh instance tied
            // to its own entry.
            val audioViewModel: AudioViewModel = hiltViewModel(parentEntry ?: backStackEntry)
            // Each uiState emission recomposes this block and recomputes routeState from the
            // latest collection name, file count and current play number.
            val uiState by audioViewModel.uiState.collectAsState()
            // hasUsablePlayerCollection receives whether a parent exists, the loaded collection
            // name, the expected name and the file count. Its boolean, together with the requested
            // and current play numbers, yields the routeState used below.
            val routeState = resolvePlayerRouteState(
                hasUsablePlayerCollection(
                    parentEntry != null,
                    uiState.collectionName,
                    "positive_audio",
                    uiState.audioFiles.size
                ),
                requestedPlayNumber,
                uiState.currentPlayNumber
            )
            // The effect restarts only when one of these two keys changes, so a state emission
            // that leaves both unchanged does not start another load.
            LaunchedEffect(routeState.shouldLoadStandaloneCollection, routeState.playNumber) {
                if (routeState.shouldLoadStandaloneCollection) {
                    // The play number is stored on the view model before loading starts, within
                    // the same coroutine.
                    audioViewModel.setCurrentPlayNumber(routeState.playNumber)
                    audioViewModel.loadAudioFiles("positive_audio", loadPlayProgress = false)
                }
            }
            // The player receives the resolved routeState.playNumber, not the raw requested value.
            PositiveAudioPlayerScreen(
                "positive_audio",
                navigationManager,
                routeState.playNumber,
                audioViewModel = audioViewModel
            )
        }
        composable(
            "activity_positive_audio_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "positive_audio"
                }
            )
        ) { backStackEntry ->
            PositiveAudioCompleteScreen(
                activityId = backStackEntry.arguments?.getString("activityId") ?: "positive_audio",
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    fun NavGraphBuilder.addSoloMeditationNavigation(navController: NavController) {
        // Mirrors positive audio; the collection screen's view model is scoped to this entry so
        // the player route can reuse it.
        composable("activity_solo_meditation") { backStackEntry ->
            val audioViewModel: AudioViewModel = hiltViewModel(backStackEntry)
            SoloMeditationScreen(
                navigationManager = navController.asActivityNavigationManager(),
                audioViewModel = audioViewModel
            )
        }
        composable(
            "activity_solo_meditation_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            )
        ) { backStackEntry ->
            val requestedPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            val navigationManager = navController.asActivityNavigationManager()
            // Share the view model with the collection screen when it is still on the back stack.
            val parentEntry = remember(backStackEntry) {
                // Must match the collection route string above exactly, or the lookup returns null
                // and the player loads on its own.
                navController.getBackStackEntryOrNull("activity_solo_meditation")
            }
            val audioViewModel: AudioViewModel = hiltViewModel(parentEntry ?: backStackEntry)
            val uiState by audioViewModel.uiState.collectAsState()
            // "Solo_meditation" is used as given in the check, the load call, the player and the
            // completion default, so the value must be the same in all four places.
            val routeState = resolvePlayerRouteState(
                hasUsablePlayerCollection(
                    parentEntry != null,
                    uiState.collectionName,
                    "Solo_meditation",
                    uiState.audioFiles.size
                ),
                requestedPlayNumber,
                uiState.currentPlayNumber
            )
            // Same rule as positive audio: a load only runs when routeState asks for a standalone
            // collection, and again when the resolved play number changes.
            LaunchedEffect(routeState.shouldLoadStandaloneCollection, routeState.playNumber) {
                if (routeState.shouldLoadStandaloneCollection) {
                    audioViewModel.setCurrentPlayNumber(routeState.playNumber)
                    audioViewModel.loadAudioFiles("Solo_meditation", loadPlayProgress = false)
                }
            }
            SoloMeditationPlayerScreen(
                "Solo_meditation",
                navigationManager,
                routeState.playNumber,
                audioViewModel
            )
        }
        composable(
            "activity_solo_meditation_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "Solo_meditation"
                }
            )
        ) { backStackEntry ->
            SoloMeditationCompleteScreen(
                activityId = backStackEntry.arguments?.getString("activityId") ?: "Solo_meditation",
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    /**
     * The hypnosis collection screen is given no view model here.
     */
    fun NavGraphBuilder.addHypnosisNavigation(navController: NavController) {
        composable("activity_hypnosis") {
            HypnosisScreen(
                navigationManager = navController.asActivityNavigationManager()
            )
        }
        composable(
            "activity_hypnosis_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            )
        ) { backStackEntry ->
            val requestedPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            val navigationManager = navController.asActivityNavigationManager()
            // Share the view model with the collection screen when it is still on the back stack.
            val parentEntry = remember(backStackEntry) {
                navController.getBackStackEntryOrNull("activity_hypnosis")
            }
            // The view model is scoped to the collection entry when it exists, as in the other
            // players.
            val audioViewModel: AudioViewModel = hiltViewModel(parentEntry ?: backStackEntry)
            val uiState by audioViewModel.uiState.collectAsState()
            // Unlike the other players, parent presence goes straight to resolvePlayerRouteState
            // with no collection check, no standalone load is launched, and only the resolved
            // playNumber is used.
            HypnosisPlayerScreen(
                "hypnosis",
                navigationManager,
                resolvePlayerRouteState(
                    parentEntry != null,
                    requestedPlayNumber,
                    uiState.currentPlayNumber
                ).playNumber,
                audioViewModel = audioViewModel
            )
        }
        composable(
            "activity_hypnosis_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "hypnosis"
                }
            )
        ) { backStackEntry ->
            HypnosisCompleteScreen(
                activityId = backStackEntry.arguments?.getString("activityId") ?: "hypnosis",
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    /**
     * Registration is delegated; the builder is passed explicitly because the target is called as
     * an ordinary function rather than as an extension.
     */
    fun NavGraphBuilder.addSleepSoundsNavigation(navController: NavController) {
        PrimaryAudioActivityRoutes.registerSleepSoundsNavigation(
            this,
            navController
        )
    }

    /**
     * Gain wisdom routes are registered the same way as sleep sounds, by passing this builder and
     * the controller on.
     */
    fun NavGraphBuilder.addGainWisdomNavigation(navController: NavController) {
        PrimaryAudioActivityRoutes.registerGainWisdomNavigation(
            this,
            navController
        )
    }
}
