/*
 * Adds the session list destination, which turns a collection name into one of three list screens:
 * story, video or audio. For the chosen collection it looks up the back-stack entry of that
 * collection's reference page. When that entry is found, the content ViewModel is scoped to it, so
 * the list and the reference page share one instance. Otherwise the ViewModel is scoped to the
 * list's own entry and a warning is logged. The two sets below pick the screen type, and every
 * name in neither set falls to the audio screen.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.bridavik.ui.features.activity.components.SessionListScreen
import com.bridavik.ui.features.activity.components.StorySessionListScreen
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.VideoSessionListScreen
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * 共享组件导航模块
 * 负责会话列表页面的导航
 */
object SharedComponentNavigation {

    // 使用 StoryViewModel 的合集
    private val STORY_COLLECTIONS = setOf("Success_story", "biography")

    // 使用 VideoViewModel 的合集
    private val VIDEO_COLLECTIONS = setOf(
        "Emotional_trainning",
        "Harmful_video",
        "Speaker_video",
        "Scareful_video",
        "Fightful_video",
        "scientific_self_discipline",
        "white_bone_contemplation"
    )

    /**
     * 添加会话列表页面相关导航
     */
    fun NavGraphBuilder.addSessionListNavigation(
        navController: NavHostController
    ) {
        // collectionName is a path segment and selectedIndex an optional query parameter. For
        // example, activity_session_list/Harmful_video?selectedIndex=3 opens the Harmful_video
        // list at index 3, and leaving out the query uses the declared default.
        composable(
            route = "activity_session_list/{collectionName}?selectedIndex={selectedIndex}",
            arguments = listOf(
                navArgument("collectionName") {
                    type = NavType.StringType
                },
                navArgument("selectedIndex") {
                    type = NavType.IntType
                    defaultValue = 1 // 默认选中第二首（索引从0开始）
                }
            )
        ) { backStackEntry ->
            val collectionName = backStackEntry.arguments?.getString("collectionName") ?: "Gain_wisdom"
            // Bundle.getInt returns 0 for a missing key, so this 1, like the Gain_wisdom fallback
            // above, applies only when arguments is null. When arguments is present, the declared
            // default of 1 already fills an omitted selectedIndex.
            val selectedIndex = backStackEntry.arguments?.getInt("selectedIndex") ?: 1

            // 根据 collectionName 确定对应参考页面的路由名称
            val referenceRouteName = when (collectionName) {
                "Gain_wisdom" -> "activity_gain_wisdom"
                "thought_control" -> "activity_thought_control"
                "Solo_meditation" -> "activity_solo_meditation"
                "scientific_self_discipline" -> "activity_scientific_self_discipline_video"
                "white_bone_contemplation" -> "activity_white_bone_contemplation_video"
                "positive_audio" -> "activity_positive_audio"
                "sleep_sounds" -> "activity_sleep_sounds"
                "Emotional_trainning" -> "activity_emotional_trainning"
                "Harmful_video" -> "activity_harmful_video"
                "Speaker_video" -> "activity_speaker_video"
                "Scareful_video" -> "activity_scareful_video"
                "Fightful_video" -> "activity_fightful_video"
                "Success_story" -> "activity_success_story"
                "biography" -> "activity_biography"
                else -> {
                    // Unknown names still reach the audio branch further down. With no route to
                    // look up, they always get a ViewModel scoped to this list entry.
                    android.util.Log.w("ActivityNavigation", "未知的合集名称: $collectionName")
                    null
                }
            }

            // 获取对应参考页面的 NavBackStackEntry，用于获取 ViewModel 实例
            val referenceBackStackEntry = remember(backStackEntry) {
                // Keyed on backStackEntry, so the lookup runs once per list entry rather than on
                // every recomposition. If the reference entry is pushed or popped later, this
                // cached result is not refreshed. A null route name skips the lookup and yields
                // null.
                referenceRouteName?.let { routeName ->
                    navController.getBackStackEntryOrNull(routeName)
                }
            }

            // 使用对应参考页面的共享 ViewModel，如果没有则使用当前页面的实例
            val navigationManager = navController.asActivityNavigationManager()

            // 根据 collectionName 判断使用哪个 ContentViewModel
            // Gain_wisdom、thought_control、Solo_meditation 使用 AudioViewModel
            // scientific_self_discipline、white_bone_contemplation 使用 VideoViewModel
            // Emotional_trainning、Harmful_video、Speaker_video、Fightful_video、Scareful_video 使用 VideoViewModel
            // Success_story、biography 使用 StoryViewModel
            when {
                // Checked before the video set, but the two sets share no names, so the order does
                // not change which branch runs.
                collectionName in STORY_COLLECTIONS -> {
                    // Story 合集：使用 StoryViewModel
                    val storyViewModel: StoryViewModel = if (referenceBackStackEntry != null) {
                        // With the reference entry as owner, viewModel returns the StoryViewModel
                        // already stored there, or creates one there through Hilt. Its state is
                        // therefore shared with the reference page and outlives this list. The
                        // extras come from that same entry, so they carry that entry's arguments.
                        viewModel(
                            viewModelStoreOwner = referenceBackStackEntry,
                            factory = HiltViewModelFactory(LocalContext.current, referenceBackStackEntry),
                            extras = referenceBackStackEntry.defaultViewModelCreationExtras
                        )
                    } else {
                        // Reached when the reference page is not on the back stack. The instance
                        // then belongs to this list entry and is cleared when that entry is
                        // removed.
                        android.util.Log.w("ActivityNavigation", "使用当前页面的 StoryViewModel 实例")
                        viewModel(
                            viewModelStoreOwner = backStackEntry,
                            factory = HiltViewModelFactory(LocalContext.current, backStackEntry),
                            extras = backStackEntry.defaultViewModelCreationExtras
                        )
                    }

                    // The story list receives the same collection name and starting index that
                    // chose this branch.
                    StorySessionListScreen(
                        collectionName,
                        selectedIndex,
                        storyViewModel,
                        navigationManager
                    )
                }
                // Example: Harmful_video maps to activity_harmful_video above, so if that page is
                // on the stack, its VideoViewModel is reused here.
                collectionName in VIDEO_COLLECTIONS -> {
                    // Video 合集：使用 VideoViewModel
                    val videoViewModel: VideoViewModel = if (referenceBackStackEntry != null) {
                        // Uses the same owner, factory and extras pattern as the story branch,
                        // applied to VideoViewModel.
                        viewModel(
                            viewModelStoreOwner = referenceBackStackEntry,
                            factory = HiltViewModelFactory(LocalContext.current, referenceBackStackEntry),
                            extras = referenceBackStackEntry.defaultViewModelCreationExtras
                        )
                    } else {
                        // This VideoViewModel is private to this list entry, so nothing set on the
                        // reference page is visible here.
                        android.util.Log.w("ActivityNavigation", "使用当前页面的 VideoViewModel 实例")
                        viewModel(
                            viewModelStoreOwner = backStackEntry,
                            factory = HiltViewModelFactory(LocalContext.current, backStackEntry),
                            extras = backStackEntry.defaultViewModelCreationExtras
                        )
                    }

                    VideoSessionListScreen(
                        collectionName,
                        selectedIndex,
                        videoViewModel,
                        navigationManager
                    )
                }
                else -> {
                    // Audio 合集：使用 AudioViewModel
                    val audioViewModel: AudioViewModel = if (referenceBackStackEntry != null) {
                        // Covers Gain_wisdom, thought_control, Solo_meditation, positive_audio and
                        // sleep_sounds, each of which has a reference route above. It also covers
                        // any unknown name, whose reference entry is always null.
                        viewModel(
                            viewModelStoreOwner = referenceBackStackEntry,
                            factory = HiltViewModelFactory(LocalContext.current, referenceBackStackEntry),
                            extras = referenceBackStackEntry.defaultViewModelCreationExtras
                        )
                    } else {
                        android.util.Log.w("ActivityNavigation", "使用当前页面的 ViewModel实例")
                        viewModel(
                            viewModelStoreOwner = backStackEntry,
                            factory = HiltViewModelFactory(LocalContext.current, backStackEntry),
                            extras = backStackEntry.defaultViewModelCreationExtras
                        )
                    }

                    // SessionListScreen is the audio list, shown for every name outside both sets.
                    SessionListScreen(
                        collectionName,
                        selectedIndex,
                        audioViewModel,
                        navigationManager
                    )
                }
            }
        }
    }
}
