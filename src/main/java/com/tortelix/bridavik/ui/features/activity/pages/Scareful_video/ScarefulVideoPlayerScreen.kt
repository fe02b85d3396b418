/*
 * Shows the Scareful_video player page by passing the session index, this activity's navigation
 * set and both view models to the shared video player composable.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Scareful_video

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel

import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * 醒脑恐怖片专用播放页。
 */
@Composable
fun ScarefulVideoPlayerScreen(
    activityId: String = "Scareful_video",
    navigationManager: ActivityNavigationManager,
    sessionIndex: Int = 1,
    playerViewModel: VideoPlayerViewModel = hiltViewModel(),
    videoViewModel: VideoViewModel = viewModel()
) {
    // Arguments are positional, so their order must match the shared player's parameters; the
    // navigation set is rebuilt from activityId each time this composable runs.
    VideoActivityPlayerScreen(
        sessionIndex,
        scarefulVideoNavigation(activityId, navigationManager),
        playerViewModel,
        videoViewModel
    )
}
