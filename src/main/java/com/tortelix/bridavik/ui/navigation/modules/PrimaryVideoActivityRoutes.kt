/*
 * Registers three video activities in a Navigation Compose graph, each as a collection route, a
 * player route and a completion route. Each player route first looks up the collection route's
 * back stack entry and scopes its VideoViewModel to that entry, so both screens share one
 * instance. If no such entry is found, the view model is scoped to the player's own entry, and the
 * player sets the play number and loads the collection itself whenever the resolved route state
 * asks for a standalone load. Each completion route reads an optional activity id and falls back
 * to the collection name. The three builder-taking functions at the end forward to the matching
 * extension functions.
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
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.EmotionalTrainningScreen
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.HarmfulVideoScreen
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo.SpeakerVideoScreen
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * Grouped route table for video-activity screens that use the VideoViewModel.
 */
object PrimaryVideoActivityRoutes {

    /**
     * The collection route takes no arguments and scopes its VideoViewModel to its own back stack
     * entry. The player route below finds that entry by this exact route string, so the two
     * strings must stay identical for the view model to be shared.
     */
    fun NavGraphBuilder.registerEmotionalTrainningNavigation(navController: NavController) {
        composable(
            route = "activity_emotional_trainning"
        ) { backStackEntry ->
            EmotionalTrainningScreen(
                navigationManager = navController.asActivityNavigationManager(),
                videoViewModel = hiltViewModel<VideoViewModel>(backStackEntry)
            )
        }

        // This is an optional query argument. Navigating to the bare player route gives playNumber
        // 1, and the elvis fallback in the lambda repeats that default.
        val emotionalTrainningPlayNumberArgument = navArgument("playNumber") {
            type = NavType.IntType
            defaultValue = 1
        }

        composable(
            route = "activity_emotional_trainning_player?playNumber={playNumber}",
            arguments = listOf(emotionalTrainningPlayNumberArgument)
        ) { backStackEntry ->
            val initialPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            // The navigation manager is built once per composition of this entry and is passed to
            // the player screen.
            val activityNavigationManager = navController.asActivityNavigationManager()
            // Share the view model of the collection screen when it is still on the back stack
            val playerOwnerEntry = remember(backStackEntry) {
                // The route string must match the collection route above exactly. A null result
                // means the player was reached without the collection screen beneath it.
                navController.getBackStackEntryOrNull("activity_emotional_trainning")
            }
            // When the collection entry exists, this returns the same instance the collection
            // screen uses. Otherwise a new instance is created that lives only as long as the
            // player entry.
            val viewModel: VideoViewModel = hiltViewModel(playerOwnerEntry ?: backStackEntry)
            // collectAsState recomposes on every emission, so playerState is recomputed whenever
            // the collection name, file count or current play number changes.
            val uiState by viewModel.uiState.collectAsState()
            // The inputs are the usability check (owner entry present, loaded collection name
            // against the expected name, file count), the play number from the route and the one
            // held by the view model. The result decides both the effect below and the starting
            // item given to the screen.
            val playerState = resolvePlayerRouteState(
                hasUsablePlayerCollection(
                    playerOwnerEntry != null,
                    uiState.collectionName,
                    "Emotional_trainning",
                    uiState.videoFiles.size
                ),
                initialPlayNumber,
                uiState.currentPlayNumber
            )

            // Both fields are keys, so the effect restarts only when the load decision or the play
            // number changes. A recomposition with equal values keeps the running effect.
            LaunchedEffect(
                playerState.shouldLoadStandaloneCollection,
                playerState.playNumber
            ) {
                if (playerState.shouldLoadStandaloneCollection) {
                    // The play number is stored before the load is requested, so it is already in
                    // the view model when loading begins. The load passes loadPlayProgress as
                    // false.
                    viewModel.setCurrentPlayNumber(playerState.playNumber)
                    viewModel.loadVideoFiles(
                        collectionName = "Emotional_trainning",
                        loadPlayProgress = false
                    )
                }
            }

            // The screen receives the resolved play number, not the raw route argument, so a value
            // already held by the view model can take part in choosing the start.
            EmotionalTrainningPlayerScreen(
                collectionName = "Emotional_trainning",
                navigationManager = activityNavigationManager,
                initialPlayNumber = playerState.playNumber,
                viewModel = viewModel
            )
        }

        // The default id equals the collection name. The elvis fallback in the lambda repeats it
        // in case the arguments bundle is null.
        val emotionalTrainningIdArgument = navArgument("activityId") {
            type = NavType.StringType
            defaultValue = "Emotional_trainning"
        }

        composable(
            route = "activity_emotional_trainning_complete?activityId={activityId}",
            arguments = listOf(emotionalTrainningIdArgument)
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments
                ?.getString("activityId")
                ?: "Emotional_trainning"

            // The completion screen uses its own navigation manager and no view model.
            EmotionalTrainningCompleteScreen(
                activityId = activityId,
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    /**
     * This follows the same three-route pattern for the Harmful_video collection. Only the screen
     * parameter names differ here: videoModel, startIndex and activityId.
     */
    fun NavGraphBuilder.registerHarmfulVideoNavigation(navController: NavController) {
        composable(
            route = "activity_harmful_video"
        ) { backStackEntry ->
            HarmfulVideoScreen(
                navigationManager = navController.asActivityNavigationManager(),
                videoModel = hiltViewModel<VideoViewModel>(backStackEntry)
            )
        }

        val harmfulVideoPlayNumberArgument = navArgument("playNumber") {
            type = NavType.IntType
            defaultValue = 1
        }

        composable(
            route = "activity_harmful_video_player?playNumber={playNumber}",
            arguments = listOf(harmfulVideoPlayNumberArgument)
        ) { backStackEntry ->
            val initialPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()
            // Share the view model of the collection screen when it is still on the back stack
            val playerOwnerEntry = remember(backStackEntry) {
                // This lookup must match the route "activity_harmful_video" registered just above.
                navController.getBackStackEntryOrNull("activity_harmful_video")
            }
            // This is shared with the collection screen when its entry is found, and otherwise
            // scoped to this player entry.
            val viewModel: VideoViewModel = hiltViewModel(playerOwnerEntry ?: backStackEntry)
            val uiState by viewModel.uiState.collectAsState()
            val playerState = resolvePlayerRouteState(
                hasUsablePlayerCollection(
                    playerOwnerEntry != null,
                    uiState.collectionName,
                    "Harmful_video",
                    uiState.videoFiles.size
                ),
                initialPlayNumber,
                uiState.currentPlayNumber
            )

            // The effect restarts only when the load decision or the play number changes.
            LaunchedEffect(
                playerState.shouldLoadStandaloneCollection,
                playerState.playNumber
            ) {
                if (playerState.shouldLoadStandaloneCollection) {
                    // The play number is set before loading, and loadPlayProgress is false, as in
                    // the other players.
                    viewModel.setCurrentPlayNumber(playerState.playNumber)
                    viewModel.loadVideoFiles(
                        collectionName = "Harmful_video",
                        loadPlayProgress = false
                    )
                }
            }

            // The resolved play number is passed as startIndex.
            HarmfulVideoPlayerScreen(
                activityId = "Harmful_video",
                navigationManager = activityNavigationManager,
                startIndex = playerState.playNumber,
                videoModel = viewModel
            )
        }

        // If the argument is omitted, the activity id is "Harmful_video".
        val harmfulVideoIdArgument = navArgument("activityId") {
            type = NavType.StringType
            defaultValue = "Harmful_video"
        }

        composable(
            route = "activity_harmful_video_complete?activityId={activityId}",
            arguments = listOf(harmfulVideoIdArgument)
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments
                ?.getString("activityId")
                ?: "Harmful_video"

            HarmfulVideoCompleteScreen(
                activityId = activityId,
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    /**
     * This follows the same three-route pattern for the Speaker_video collection. The player
     * screen takes sessionId and index instead of the names used by the other two activities.
     */
    fun NavGraphBuilder.registerSpeakerVideoNavigation(navController: NavController) {
        composable(
            route = "activity_speaker_video"
        ) { backStackEntry ->
            SpeakerVideoScreen(
                navigationManager = navController.asActivityNavigationManager(),
                videoModel = hiltViewModel<VideoViewModel>(backStackEntry)
            )
        }

        val speakerVideoPlayNumberArgument = navArgument("playNumber") {
            type = NavType.IntType
            defaultValue = 1
        }

        composable(
            route = "activity_speaker_video_player?playNumber={playNumber}",
            arguments = listOf(speakerVideoPlayNumberArgument)
        ) { backStackEntry ->
            val initialPlayNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()
            // Share the view model of the collection screen when it is still on the back stack
            val playerOwnerEntry = remember(backStackEntry) {
                // This lookup must match the route "activity_speaker_video" registered just above.
                navController.getBackStackEntryOrNull("activity_speaker_video")
            }
            // This is the shared view model when the collection entry is found, and a
            // player-scoped one otherwise.
            val viewModel: VideoViewModel = hiltViewModel(playerOwnerEntry ?: backStackEntry)
            val uiState by viewModel.uiState.collectAsState()
            val playerState = resolvePlayerRouteState(
                hasUsablePlayerCollection(
                    playerOwnerEntry != null,
                    uiState.collectionName,
                    "Speaker_video",
                    uiState.videoFiles.size
                ),
                initialPlayNumber,
                uiState.currentPlayNumber
            )

            // This is keyed like the other players, so an unchanged decision and play number do
            // not trigger a reload.
            LaunchedEffect(
                playerState.shouldLoadStandaloneCollection,
                playerState.playNumber
            ) {
                if (playerState.shouldLoadStandaloneCollection) {
                    viewModel.setCurrentPlayNumber(playerState.playNumber)
                    viewModel.loadVideoFiles(
                        collectionName = "Speaker_video",
                        loadPlayProgress = false
                    )
                }
            }

            // The resolved play number is passed as index, and the collection name is passed as
            // sessionId.
            SpeakerVideoPlayerScreen(
                sessionId = "Speaker_video",
                navigationManager = activityNavigationManager,
                index = playerState.playNumber,
                videoModel = viewModel
            )
        }

        // If the argument is omitted, the activity id is "Speaker_video".
        val speakerVideoIdArgument = navArgument("activityId") {
            type = NavType.StringType
            defaultValue = "Speaker_video"
        }

        composable(
            route = "activity_speaker_video_complete?activityId={activityId}",
            arguments = listOf(speakerVideoIdArgument)
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments
                ?.getString("activityId")
                ?: "Speaker_video"

            SpeakerVideoCompleteScreen(
                activityId = activityId,
                navigationManager = navController.asActivityNavigationManager()
            )
        }
    }

    // The Video module passes the builder as the first argument.
    @JvmName("registerEmotionalTrainningNavigationWithBuilder")
    fun registerEmotionalTrainningNavigation(builder: NavGraphBuilder, navController: NavController) =
        builder.registerEmotionalTrainningNavigation(navController)

    /**
     * As a member extension of this object, registerHarmfulVideoNavigation already compiles to a
     * JVM method taking (NavGraphBuilder, NavController). The JvmName avoids a signature clash
     * with this wrapper.
     */
    @JvmName("registerHarmfulVideoNavigationWithBuilder")
    fun registerHarmfulVideoNavigation(builder: NavGraphBuilder, navController: NavController) =
        builder.registerHarmfulVideoNavigation(navController)

    /**
     * JvmName prevents a JVM signature clash with the extension function of the same name, which
     * has the same parameter list once compiled.
     */
    @JvmName("registerSpeakerVideoNavigationWithBuilder")
    fun registerSpeakerVideoNavigation(builder: NavGraphBuilder, navController: NavController) =
        builder.registerSpeakerVideoNavigation(navController)
}
