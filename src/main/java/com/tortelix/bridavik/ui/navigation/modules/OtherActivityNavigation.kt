/*
 * Registers Compose navigation destinations for activity pages into a NavGraphBuilder: simple
 * pages that only pop back, and three list, player and complete flows (biography, success story,
 * choose your path). Each player route reads an optional playNumber argument and tries to share
 * its list screen's view model by scoping it to that screen's back stack entry. Otherwise the
 * player owns a view model that loads its collection itself. A computed route state gives the play
 * number to show and whether that standalone load must run, and a LaunchedEffect keyed on those
 * values starts it. Screens get an ActivityNavigationManager derived from the NavHostController
 * for later moves.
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
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.AboutYouScreen
import com.tortelix.bridavik.ui.features.activity.pages.DetoxScreen
import com.tortelix.bridavik.ui.features.activity.pages.HealthyActivityScreen
import com.tortelix.bridavik.ui.features.activity.pages.MindfulRewiringScreen
import com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen.ThoughtControlScreen
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.biography.BiographyScreen
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.choose_your_path.ChooseYourPathScreen
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryPlayerScreen
import com.tortelix.bridavik.ui.features.activity.pages.success_story.SuccessStoryScreen
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel

/**
 * Activity 相关导航拆分模块：
 * 注册简单活动页、选择你的道路、成功故事与自传流程的 composable 路由，
 * 并处理返回逻辑与播放页参数解析。
 */
object OtherActivityNavigation {

    /**
     * 成功故事播放页：优先复用列表页的 StoryViewModel，
     * 没有可用合集时按播放号独立加载成功故事合集。
     */
    @Composable
    private fun SuccessStoryPlayerDestination(
        activityId: String,
        navController: ActivityNavigationManager,
        navController1: NavHostController,
        navBackEntry: NavBackStackEntry,
        playNumber: Int
    ) {
        // Looks up the success story list entry once per player entry; keying remember on
        // navBackEntry avoids repeating the back stack search on every recomposition.
        val achievementStoryEntry = remember(navBackEntry) {
            navController1.getBackStackEntryOrNull("activity_success_story")
        }
        // Scoping hiltViewModel to the list entry returns the same StoryViewModel instance the
        // list screen uses, so its loaded state carries over; when the lookup yields null, the
        // player's own entry owns a separate instance.
        val storyViewModel = hiltViewModel<StoryViewModel>(achievementStoryEntry ?: navBackEntry)
        val uiState by storyViewModel.uiState.collectAsState()
        // The collection name is checked against the fixed "Success_story" name, whatever
        // activityId was passed, together with whether a list entry exists and how many story
        // files are loaded.
        val hasUsableCollection = hasUsablePlayerCollection(
            achievementStoryEntry != null,
            uiState.collectionName,
            "Success_story",
            uiState.storyFiles.size
        )
        // Combines that usability result with the route argument and the view model's current play
        // number into the number to show and the standalone-load decision.
        val routeState = resolvePlayerRouteState(
            hasUsableCollection,
            playNumber,
            uiState.currentPlayNumber
        )
        // Keyed on both fields, the effect restarts only when the load decision or the play number
        // changes, not on each recomposition caused by uiState updates.
        LaunchedEffect(routeState.shouldLoadStandaloneCollection, routeState.playNumber) {
            if (routeState.shouldLoadStandaloneCollection) {
                // The play number is set on the view model before the success story files are
                // requested.
                storyViewModel.setCurrentPlayNumber(routeState.playNumber)
                storyViewModel.loadStoryFiles("Success_story", false)
            }
        }
        // The screen receives the resolved play number, not the raw route argument.
        SuccessStoryPlayerScreen(activityId, navController, routeState.playNumber, storyViewModel)
    }

    /**
     * 向 Activity 子导航图中添加自传流程路由。
     */
    fun NavGraphBuilder.addBiographyNavigation(navController: NavHostController) {
        // Built once while the graph is assembled and shared by all three biography routes.
        val activityNavigationManager = navController.asActivityNavigationManager()

        // This entry owns the StoryViewModel that the biography player route later tries to reuse.
        composable("activity_biography") { backStackEntry ->
            val storyViewModel = hiltViewModel<StoryViewModel>(backStackEntry)
            BiographyScreen(navigationManager = activityNavigationManager, storyViewModel = storyViewModel)
        }

        composable(
            route = "activity_biography_player?playNumber={playNumber}",
            arguments = listOf(navArgument("playNumber") {
                type = NavType.IntType
                // With no query part, for example "activity_biography_player", playNumber is 1;
                // "activity_biography_player?playNumber=3" gives 3, and the elvis fallback below
                // covers a null arguments bundle.
                defaultValue = 1
            })
        ) { backStackEntry ->
            val playNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            // Same lookup as the success story player, here for the biography list entry.
            val biographyEntry = remember(backStackEntry) {
                navController.getBackStackEntryOrNull("activity_biography")
            }
            val storyViewModel = hiltViewModel<StoryViewModel>(biographyEntry ?: backStackEntry)
            val uiState by storyViewModel.uiState.collectAsState()
            // One string serves as the collection name for the usability check, the collection to
            // load and the id handed to the player screen.
            val activityId = "biography"
            val hasUsableCollection = hasUsablePlayerCollection(
                biographyEntry != null,
                uiState.collectionName,
                activityId,
                uiState.storyFiles.size
            )
            val routeState = resolvePlayerRouteState(
                hasUsableCollection,
                playNumber,
                uiState.currentPlayNumber
            )
            // Same load pattern as the success story player, loading the biography collection when
            // the list screen's data cannot be reused.
            LaunchedEffect(routeState.shouldLoadStandaloneCollection, routeState.playNumber) {
                if (routeState.shouldLoadStandaloneCollection) {
                    storyViewModel.setCurrentPlayNumber(routeState.playNumber)
                    storyViewModel.loadStoryFiles(activityId, false)
                }
            }
            BiographyPlayerScreen(activityId, activityNavigationManager, routeState.playNumber, storyViewModel)
        }

        composable(
            route = "activity_biography_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") {
                type = NavType.StringType
                defaultValue = "biography"
            })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "biography"
            BiographyCompleteScreen(activityId = activityId, navigationManager = activityNavigationManager)
        }
    }

    /**
     * 向总导航图注册 Activity 模块的简单页面路由
     */
    fun NavGraphBuilder.addSimpleActivitiesNavigation(navController: NavHostController) {
        // These pages take no arguments or view models; their back action is a plain popBackStack.
        composable("activity_about_you") {
            AboutYouScreen({ navController.popBackStack() })
        }
        composable("activity_thought_control") {
            ThoughtControlScreen(navigationManager = navController.asActivityNavigationManager())
        }
        composable("activity_mindful_rewiring") {
            MindfulRewiringScreen({ navController.popBackStack() })
        }
        // This flow uses PictureViewModel instead of StoryViewModel, scoped to the list entry so
        // the player route can share it.
        composable("activity_choose_your_path") { backStackEntry ->
            val activityNavigationManager = navController.asActivityNavigationManager()
            val pictureViewModel = hiltViewModel<PictureViewModel>(backStackEntry)
            ChooseYourPathScreen("choose_your_path", activityNavigationManager, pictureViewModel)
        }
        composable(
            route = "activity_choose_your_path_player?playNumber={playNumber}",
            arguments = listOf(navArgument("playNumber") {
                type = NavType.IntType
                defaultValue = 1
            })
        ) { backStackEntry ->
            val playNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            val activityNavigationManager = navController.asActivityNavigationManager()
            // Finds the choose-your-path list entry once per player entry, with the same fallback
            // to the player's own entry when it is absent.
            val chooseYourPathEntry = remember(backStackEntry) {
                navController.getBackStackEntryOrNull("activity_choose_your_path")
            }
            val pictureViewModel = hiltViewModel<PictureViewModel>(chooseYourPathEntry ?: backStackEntry)
            val uiState by pictureViewModel.uiState.collectAsState()
            // Usability here is judged on the sampled picture count rather than a story file
            // count.
            val hasUsableCollection = hasUsablePlayerCollection(
                chooseYourPathEntry != null,
                uiState.collectionName,
                "choose_your_path",
                uiState.sampledPictureFiles.size
            )
            val routeState = resolvePlayerRouteState(
                hasUsableCollection,
                playNumber,
                uiState.currentPlayNumber
            )
            // Runs the standalone load only when the route state asks for it, setting the play
            // number before loading the pictures.
            LaunchedEffect(routeState.shouldLoadStandaloneCollection, routeState.playNumber) {
                if (routeState.shouldLoadStandaloneCollection) {
                    pictureViewModel.setCurrentPlayNumber(routeState.playNumber)
                    pictureViewModel.loadPictureFiles(collectionName = "choose_your_path")
                }
            }
            ChooseYourPathPlayerScreen("choose_your_path", activityNavigationManager, routeState.playNumber, pictureViewModel)
        }
        composable(
            route = "activity_choose_your_path_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") {
                type = NavType.StringType
                defaultValue = "choose_your_path"
            })
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "choose_your_path"
            ChooseYourPathCompleteScreen(
                activityId = activityId,
                navigationManager = navController.asActivityNavigationManager()
            )
        }
        composable("activity_healthy_activity") {
            HealthyActivityScreen({ navController.popBackStack() })
        }
        composable("activity_detox") {
            // Both Detox callbacks pop the back stack, so either action just returns to the
            // previous page.
            DetoxScreen({ navController.popBackStack() }, { navController.popBackStack() })
        }
        // Registers further routes into this same builder, so they exist whenever the simple
        // activity routes are added.
        addDeepReflectionNavigation(navController)
    }

    /**
     * 向 Activity 子导航图中添加成功故事路由。
     */
    fun NavGraphBuilder.addSuccessStoryNavigation(navController: NavHostController) {
        // Shared by the list, player, detail and complete success story routes.
        val activityNavigationManager = navController.asActivityNavigationManager()

        // The list entry owns the StoryViewModel that SuccessStoryPlayerDestination looks up by
        // this route string.
        composable("activity_success_story") { backStackEntry ->
            val storyViewModel = hiltViewModel<StoryViewModel>(backStackEntry)
            SuccessStoryScreen(navigationManager = activityNavigationManager, storyViewModel = storyViewModel)
        }

        composable(
            route = "activity_success_story_player?playNumber={playNumber}",
            arguments = listOf(navArgument("playNumber") {
                type = NavType.IntType
                defaultValue = 1
            }),
        ) { backStackEntry ->
            val playNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            // The plain player route always passes "Success_story" as the activity id.
            SuccessStoryPlayerDestination("Success_story", activityNavigationManager, navController, backStackEntry, playNumber)
        }

        // The detail route reuses the player destination but takes the activity id from its
        // arguments; for example "activity_success_story_detail?playNumber=2" yields
        // "Success_story" and 2.
        composable(
            route = "activity_success_story_detail?activityId={activityId}&playNumber={playNumber}",
            arguments = listOf(
                navArgument("activityId") {
                    type = NavType.StringType
                    defaultValue = "Success_story"
                },
                navArgument("playNumber") {
                    type = NavType.IntType
                    defaultValue = 1
                },
            )
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "Success_story"
            val playNumber = backStackEntry.arguments?.getInt("playNumber") ?: 1
            // The activity id from the arguments reaches only the player screen; the destination
            // still checks and loads the fixed "Success_story" collection.
            SuccessStoryPlayerDestination(activityId, activityNavigationManager, navController, backStackEntry, playNumber)
        }

        composable(
            route = "activity_success_story_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") {
                type = NavType.StringType
                defaultValue = "Success_story"
            }),
        ) { backStackEntry ->
            val activityId = backStackEntry.arguments?.getString("activityId") ?: "Success_story"
            // Falls back to "Success_story" when no activityId is supplied.
            SuccessStoryCompleteScreen(activityId = activityId, navigationManager = activityNavigationManager)
        }
    }
}
