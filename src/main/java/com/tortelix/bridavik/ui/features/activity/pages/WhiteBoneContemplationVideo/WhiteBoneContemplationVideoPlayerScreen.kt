/*
 * Shows the player for the white bone contemplation activity. It builds the same navigation
 * callbacks the intro page uses, then hands them to the shared VideoActivityPlayerScreen along
 * with the starting video id and two view models.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel

import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * 臭皮囊·白骨观播放页面
 */
@Composable
fun WhiteBoneContemplationVideoPlayerScreen(
    activityId: String = "white_bone_contemplation",
    navigationManager: ActivityNavigationManager,
    initialVideoId: Int = 1,
    videoPlayerViewModel: VideoPlayerViewModel = hiltViewModel(),
    videoViewModel: VideoViewModel = viewModel()
) {
    // Reuses the intro page's builder, so back, session-list, player and completion routes are the
    // same on both screens.
    val navigation = whiteBoneContemplationVideoNavigation(activityId, navigationManager)
    // Arguments are positional, and initialVideoId is 1 when callers omit it.
    VideoActivityPlayerScreen(
        initialVideoId,
        navigation,
        videoPlayerViewModel,
        videoViewModel
    )
}
