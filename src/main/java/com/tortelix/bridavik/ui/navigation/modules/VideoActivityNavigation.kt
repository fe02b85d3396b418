/*
 * Registers the video activity destinations on a Compose navigation graph. Some entry points hand
 * off to PrimaryVideoActivityRoutes. Fightful, Scareful, Scientific Self-Discipline and White-Bone
 * each get a module route, a player route and a complete route. The module screen creates a
 * VideoViewModel scoped to its own back stack entry. The player looks that entry up by its route
 * string and reuses the same ViewModel, so both screens share one list state. If the module entry
 * is not found, the player falls back to a ViewModel scoped to its own entry and, when the
 * resolved route state asks for it, loads the collection itself.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.FightfulVideoScreen
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.Scareful_video.ScarefulVideoScreen
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo.ScientificSelfDisciplineVideoScreen
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo.WhiteBoneContemplationVideoScreen
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * The public NavGraphBuilder extensions are usable only inside this object's scope, for example
 * via with(VideoActivityNavigation) or a member import. Each private composable is a destination
 * body that adapts a NavBackStackEntry into a feature screen's parameters.
 */
object VideoActivityNavigation {

    /**
     * Passes the receiver graph builder explicitly as this, so the routes are registered on the
     * same graph the caller is building.
     */
    fun NavGraphBuilder.addHarmfulVideoNavigation(navController: NavHostController) {
        PrimaryVideoActivityRoutes.registerHarmfulVideoNavigation(this, navController)
    }

    /**
     * Emotional training activity routes.
     * @see PrimaryVideoActivityRoutes.registerEmotionalTrainningNavigation
     */
    fun NavGraphBuilder.addEmotionalTrainningNavigation(navController: NavHostController) =
        PrimaryVideoActivityRoutes.registerEmotionalTrainningNavigation(this, navController)

    /**
     * Like the harmful-video entry point, this only forwards the graph builder and controller.
     */
    fun NavGraphBuilder.addSpeakerVideoNavigation(navController: NavHostController) {
        PrimaryVideoActivityRoutes.registerSpeakerVideoNavigation(this, navController)
    }

    /**
     * Fightful video activity routes (module → player → complete).
     */
    fun NavGraphBuilder.addFightfulVideoNavigation(navController: NavHostController) {
        // The module route takes no arguments. Its exact string is what the player looks up to
        // find the shared ViewModel, so renaming it here means changing that lookup too.
        composable(
            route = "activity_fightful_video",
            content = { entry ->
                fightfulVideoScreen(navController, entry)
            }
        )

        // playNumber is an optional query argument. Navigating to the bare player route, without
        // ?playNumber=..., still matches this route, and the argument then resolves to 1.
        composable(
            route = "activity_fightful_video_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    // IntType makes navigation parse the query value as an integer. This is what
                    // lets the player read it with getInt rather than as a string.
                    type = NavType.IntType
                    defaultValue = 1
                }
            ),
            content = { entry ->
                fightfulVideoPlayer(navController, entry)
            }
        )

        // activityId is optional. Opening the complete route without it yields "Fightful_video",
        // the same id the player passes to its screen.
        composable(
            route = "activity_fightful_video_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "Fightful_video"
                }
            ),
            content = { entry ->
                fightfulVideoCompleteScreen(navController, entry)
            }
        )
    }

    @Composable
    private fun fightfulVideoScreen(navController: NavHostController, entry: NavBackStackEntry) {
            // Scoping the ViewModel to this back stack entry keeps it alive while the module
            // screen stays on the stack beneath the player. The player can then fetch the same
            // instance by passing this entry to hiltViewModel.
            val vm: VideoViewModel = hiltViewModel(entry)

            FightfulVideoScreen(
                navigationManager = navController.asActivityNavigationManager(),
                viewModel = vm
            )
    }

    @Composable
    private fun fightfulVideoPlayer(navController: NavHostController, entry: NavBackStackEntry) {
            // The elvis fallback only applies when the arguments bundle is null. If the bundle
            // exists, the declared default of 1 is already stored in it. For example, navigating
            // to the bare player route gives arguments {playNumber=1}, so getInt returns 1.
            val playNumber = entry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()

            // Share the VM from the module screen when it is on the back stack
            val fightfulVideoEntry = remember(entry) {
                navController.getBackStackEntryOrNull("activity_fightful_video")
            }
            // Without a module entry, the ViewModel is scoped to the player's own entry. That
            // gives a separate instance that has not loaded the module's list.
            val parentVm: VideoViewModel = hiltViewModel(fightfulVideoEntry ?: entry)
            // Collecting uiState as Compose state makes this function recompose on each emission.
            // The route state below is therefore recomputed after the ViewModel finishes loading
            // or changes its current play number.
            val vmUiState by parentVm.uiState.collectAsState()
            // The route state is built from several inputs. The collection check combines three
            // facts: whether the module entry was found, whether the ViewModel's collection name
            // equals "Fightful_video", and how many files it holds. The route number is compared
            // against the ViewModel's current number. Only shouldLoadStandaloneCollection and
            // playNumber from the result are used below.
            val playerRouteState = resolvePlayerRouteState(
                isCollectionUsable = hasUsablePlayerCollection(
                    fightfulVideoEntry != null,
                    actualCollectionName = vmUiState.collectionName,
                    expectedCollectionName = "Fightful_video",
                    audioFileCount = vmUiState.videoFiles.size
                ),
                argumentPlayNumber = playNumber,
                currentPlayNumber = vmUiState.currentPlayNumber
            )
            // Keyed on the load decision and the resolved number, so the effect is relaunched only
            // when one of them changes, not on every recomposition caused by uiState.
            LaunchedEffect(playerRouteState.shouldLoadStandaloneCollection, playerRouteState.playNumber) {
                // When no load is requested the effect does nothing. The player then works with
                // whatever the shared ViewModel already holds.
                if (playerRouteState.shouldLoadStandaloneCollection) {
                    // The resolved play number is written into the ViewModel before the load
                    // starts. The load is asked not to restore saved play progress.
                    parentVm.setCurrentPlayNumber(playerRouteState.playNumber)
                    parentVm.loadVideoFiles("Fightful_video", loadPlayProgress = false)
                }
            }

            // startIndex receives the resolved play number, not the raw route argument, so the two
            // can differ once the route state has compared it with the ViewModel's current number.
            FightfulVideoPlayerScreen(
                activityId = "Fightful_video",
                navigationManager = activityNavigationManager,
                startIndex = playerRouteState.playNumber,
                videoModel = parentVm
            )
    }

    /**
     * Complete screen for Fightful video items.
     */
    @Composable
    private fun fightfulVideoCompleteScreen(
        navController: NavHostController,
        entry: NavBackStackEntry
    ) {
        // This fallback only runs if the arguments bundle is null. Otherwise the route's declared
        // default already fills activityId.
        val activityId = entry.arguments?.getString("activityId") ?: "Fightful_video"

        FightfulVideoCompleteScreen(
            activityId = activityId,
            activityNavigationManager = navController.asActivityNavigationManager()
        )
    }

    /**
     * Scareful video activity routes (module → player → complete).
     */
    fun NavGraphBuilder.addScarefulVideoNavigation(navController: NavHostController) {
        // Same three-route layout as the Fightful group. The module route string here is the key
        // the Scareful player searches the back stack for.
        composable(
            route = "activity_scareful_video",
            content = { entry ->
                scarefulVideoScreen(navController, entry)
            }
        )

        // An omitted playNumber resolves to 1, as in the other player routes.
        composable(
            route = "activity_scareful_video_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                }
            ),
            content = { entry ->
                scarefulVideoPlayer(navController, entry)
            }
        )

        // An omitted activityId resolves to "Scareful_video", matching the id the Scareful player
        // passes on.
        composable(
            route = "activity_scareful_video_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "Scareful_video"
                }
            ),
            content = { entry ->
                scarefulVideoCompleteScreen(navController, entry)
            }
        )
    }

    @Composable
    private fun scarefulVideoScreen(navController: NavHostController, entry: NavBackStackEntry) {
            // The ViewModel is scoped to the module entry so the Scareful player can share it
            // while this screen is below it on the stack.
            val vm: VideoViewModel = hiltViewModel(entry)

            ScarefulVideoScreen(
                navigationManager = navController.asActivityNavigationManager(),
                videoViewModel = vm
            )
    }

    @Composable
    private fun scarefulVideoPlayer(navController: NavHostController, entry: NavBackStackEntry) {
            // With a non-null bundle, getInt returns the parsed or default value. The 1 here
            // covers only a missing bundle.
            val playNumber = entry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()

            // Share the VM from the module screen when it is on the back stack
            val scarefulVideoEntry = remember(entry) {
                navController.getBackStackEntryOrNull("activity_scareful_video")
            }
            // Shared instance when the module entry exists, otherwise a fresh one bound to the
            // player entry.
            val parentVm: VideoViewModel = hiltViewModel(scarefulVideoEntry ?: entry)
            val vmUiState by parentVm.uiState.collectAsState()
            // Same inputs as the Fightful player, but the expected collection name is
            // "Scareful_video". A ViewModel holding a different collection therefore does not
            // count as usable here.
            val playerRouteState = resolvePlayerRouteState(
                isCollectionUsable = hasUsablePlayerCollection(
                    scarefulVideoEntry != null,
                    actualCollectionName = vmUiState.collectionName,
                    expectedCollectionName = "Scareful_video",
                    audioFileCount = vmUiState.videoFiles.size
                ),
                argumentPlayNumber = playNumber,
                currentPlayNumber = vmUiState.currentPlayNumber
            )
            // The play number is set before the standalone load, and saved progress is not loaded.
            // The effect restarts only when the decision or the resolved number changes.
            LaunchedEffect(playerRouteState.shouldLoadStandaloneCollection, playerRouteState.playNumber) {
                if (playerRouteState.shouldLoadStandaloneCollection) {
                    parentVm.setCurrentPlayNumber(playerRouteState.playNumber)
                    parentVm.loadVideoFiles("Scareful_video", loadPlayProgress = false)
                }
            }

            // The Scareful screen takes its starting position as sessionIndex, fed from the
            // resolved play number.
            ScarefulVideoPlayerScreen(
                activityId = "Scareful_video",
                navigationManager = activityNavigationManager,
                sessionIndex = playerRouteState.playNumber,
                videoViewModel = parentVm
            )
    }

    /**
     * Complete screen for Scareful video items.
     */
    @Composable
    private fun scarefulVideoCompleteScreen(
        navController: NavHostController,
        entry: NavBackStackEntry
    ) {
        // Uses the same "Scareful_video" fallback as the route default, in case the arguments
        // bundle is null.
        val activityId = entry.arguments?.getString("activityId") ?: "Scareful_video"

        ScarefulVideoCompleteScreen(
            activityId = activityId,
            activityNavigationManager = navController.asActivityNavigationManager()
        )
    }

    /**
     * Scientific Self-Discipline navigation: unified routes (module → player → complete).
     */
    fun NavGraphBuilder.addScientificSelfDisciplineVideoNavigation(navController: NavHostController) {
        // Module screen
        composable(
            route = "activity_scientific_self_discipline_video",
            content = { entry ->
                scientificSelfDisciplineVideoScreen(navController, entry)
            }
        )

        // Player screen
        composable(
            route = "activity_scientific_self_discipline_video_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    // Parsed as an integer, with a default of 1 when the query parameter is
                    // absent.
                    type = NavType.IntType
                    defaultValue = 1
                }
            ),
            content = { entry ->
                scientificSelfDisciplineVideoPlayer(navController, entry)
            }
        )

        // Complete screen
        composable(
            route = "activity_scientific_self_discipline_video_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    // This default id is lowercase and differs from the route's own name. It has
                    // to stay equal to the collection name the player checks and loads.
                    defaultValue = "scientific_self_discipline"
                }
            ),
            content = { entry ->
                scientificSelfDisciplineVideoCompleteScreen(navController, entry)
            }
        )
    }

    @Composable
    private fun scientificSelfDisciplineVideoScreen(navController: NavHostController, entry: NavBackStackEntry) {
            // This entry-scoped ViewModel is the instance the Scientific Self-Discipline player
            // looks up through the module route.
            val vm: VideoViewModel = hiltViewModel(entry)

            ScientificSelfDisciplineVideoScreen(
                navigationManager = navController.asActivityNavigationManager(),
                ttsService = vm
            )
    }

    @Composable
    private fun scientificSelfDisciplineVideoPlayer(navController: NavHostController, entry: NavBackStackEntry) {
            // A null bundle is the only case that reaches the fallback of 1.
            val playNumber = entry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()
            // Share the VM from the module screen so we see the same list state
            val moduleEntry = remember(entry) {
                // The route string must match the module route registered above exactly, or the
                // lookup finds nothing and the player loads on its own.
                navController.getBackStackEntryOrNull("activity_scientific_self_discipline_video")
            }
            // Reusing the module's ViewModel is what lets the player see the list the module
            // screen already loaded.
            val parentVm: VideoViewModel = hiltViewModel(moduleEntry ?: entry)
            val vmUiState by parentVm.uiState.collectAsState()
            // The collection only counts as usable here if it is named
            // "scientific_self_discipline", besides the entry and file-count inputs shared with
            // the other players.
            val playerRouteState = resolvePlayerRouteState(
                isCollectionUsable = hasUsablePlayerCollection(
                    moduleEntry != null,
                    actualCollectionName = vmUiState.collectionName,
                    expectedCollectionName = "scientific_self_discipline",
                    audioFileCount = vmUiState.videoFiles.size
                ),
                argumentPlayNumber = playNumber,
                currentPlayNumber = vmUiState.currentPlayNumber
            )
            LaunchedEffect(playerRouteState.shouldLoadStandaloneCollection, playerRouteState.playNumber) {
                if (playerRouteState.shouldLoadStandaloneCollection) {
                    parentVm.setCurrentPlayNumber(playerRouteState.playNumber)
                    // The standalone load uses the same id as the usability check. After it
                    // completes, the collected uiState can satisfy that check on the next
                    // recomposition.
                    parentVm.loadVideoFiles("scientific_self_discipline", loadPlayProgress = false)
                }
            }

            // The resolved play number reaches this screen under the parameter name videoId.
            ScientificSelfDisciplineVideoPlayerScreen(
                activityId = "scientific_self_discipline",
                navigationManager = activityNavigationManager,
                videoId = playerRouteState.playNumber,
                viewModel = parentVm
            )
    }

    /**
     * Scientific Self-Discipline complete screen
     */
    @Composable
    private fun scientificSelfDisciplineVideoCompleteScreen(
        navController: NavHostController,
        entry: NavBackStackEntry
    ) {
        // Falls back to the lowercase id used throughout this group when no arguments bundle
        // exists.
        val activityId = entry.arguments?.getString("activityId") ?: "scientific_self_discipline"

        ScientificSelfDisciplineVideoCompleteScreen(
            activityId = activityId,
            activityNavigationManager = navController.asActivityNavigationManager()
        )
    }

    /**
     * White-Bone contemplation meditation (白骨观想) activity routes.
     */
    fun NavGraphBuilder.addWhiteBoneContemplationVideoNavigation(navController: NavHostController) {
        // The module route for this group. Its string doubles as the lookup key used by the
        // White-Bone player.
        composable(
            route = "activity_white_bone_contemplation_video",
            content = { entry ->
                whiteBoneContemplationVideoScreen(navController, entry)
            }
        )

        composable(
            route = "activity_white_bone_contemplation_video_player?playNumber={playNumber}",
            arguments = listOf(
                navArgument("playNumber") {
                    // Query values are parsed as integers, and a missing value yields 1.
                    type = NavType.IntType
                    defaultValue = 1
                }
            ),
            content = { entry ->
                whiteBoneContemplationVideoPlayer(navController, entry)
            }
        )

        composable(
            route = "activity_white_bone_contemplation_video_complete?activityId={activityId}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    // Default id shared with the player's collection check, load call and screen
                    // activityId.
                    defaultValue = "white_bone_contemplation"
                }
            ),
            content = { entry ->
                whiteBoneContemplationVideoCompleteScreen(navController, entry)
            }
        )
    }

    @Composable
    private fun whiteBoneContemplationVideoScreen(navController: NavHostController, entry: NavBackStackEntry) {
            // Scoped to this entry so the player above it on the stack can reuse the instance.
            val vm: VideoViewModel = hiltViewModel(entry)

            WhiteBoneContemplationVideoScreen(
                navigationManager = navController.asActivityNavigationManager(),
                videoViewModel = vm
            )
    }

    @Composable
    private fun whiteBoneContemplationVideoPlayer(navController: NavHostController, entry: NavBackStackEntry) {
            val playNumber = entry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()
            // Share the VM from the module screen when it is on the back stack
            val moduleEntry = remember(entry) {
                // Remembered per player entry. A null result means the ViewModel is scoped to the
                // player alone.
                navController.getBackStackEntryOrNull("activity_white_bone_contemplation_video")
            }
            val parentVm: VideoViewModel = hiltViewModel(moduleEntry ?: entry)
            val vmUiState by parentVm.uiState.collectAsState()
            // The expected collection name here is "white_bone_contemplation". Its file count and
            // current play number come from the same collected uiState.
            val playerRouteState = resolvePlayerRouteState(
                isCollectionUsable = hasUsablePlayerCollection(
                    moduleEntry != null,
                    actualCollectionName = vmUiState.collectionName,
                    expectedCollectionName = "white_bone_contemplation",
                    audioFileCount = vmUiState.videoFiles.size
                ),
                argumentPlayNumber = playNumber,
                currentPlayNumber = vmUiState.currentPlayNumber
            )
            LaunchedEffect(playerRouteState.shouldLoadStandaloneCollection, playerRouteState.playNumber) {
                if (playerRouteState.shouldLoadStandaloneCollection) {
                    parentVm.setCurrentPlayNumber(playerRouteState.playNumber)
                    // Triggered only by the route state, with the play number set first and saved
                    // progress skipped.
                    parentVm.loadVideoFiles("white_bone_contemplation", loadPlayProgress = false)
                }
            }

            // This screen receives the resolved play number as initialVideoId.
            WhiteBoneContemplationVideoPlayerScreen(
                activityId = "white_bone_contemplation",
                navigationManager = activityNavigationManager,
                initialVideoId = playerRouteState.playNumber,
                videoViewModel = parentVm
            )
    }

    @Composable
    private fun whiteBoneContemplationVideoCompleteScreen(
        navController: NavHostController,
        entry: NavBackStackEntry
    ) {
        // Reached only with a null arguments bundle, since the route default otherwise fills
        // activityId.
        val activityId = entry.arguments?.getString("activityId") ?: "white_bone_contemplation"

        WhiteBoneContemplationVideoCompleteScreen(
            activityId = activityId,
            activityNavigationManager = navController.asActivityNavigationManager()
        )
    }
}
