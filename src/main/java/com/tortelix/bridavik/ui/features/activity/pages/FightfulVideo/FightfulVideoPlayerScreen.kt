/*
 * Shows the player for this activity by passing a start position, both view models and this
 * activity's navigation callbacks to the shared video activity player.
 */
package com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

//动力源泉奋斗视频播放器页面
@Composable
fun FightfulVideoPlayerScreen(
    activityId: String = "Fightful_video",
    navigationManager: ActivityNavigationManager,
    startIndex: Int = 1,
    playerModel: VideoPlayerViewModel = hiltViewModel(),
    videoModel: VideoViewModel = viewModel()
) {
    // Navigation comes from the same fightfulVideoNavigation as the intro page, so both screens
    // use identical back, session list, player and completion routes.
    VideoActivityPlayerScreen(
        startIndex = startIndex,
        navigation = fightfulVideoNavigation(activityId, navigationManager),
        playerModel = playerModel,
        videoModel = videoModel
    )
}
