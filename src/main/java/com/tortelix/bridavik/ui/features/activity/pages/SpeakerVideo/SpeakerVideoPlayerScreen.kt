/*
 * Entry point that plays a speaker video. It builds the speaker navigation callbacks for this
 * session and passes them, with the index and both view models, to the shared video player screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel

import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

// 播放器入口（只传参数，不写UI）
@Composable
fun SpeakerVideoPlayerScreen(
    sessionId: String = "Speaker_video",
    navigationManager: ActivityNavigationManager,
    index: Int = 1,
    playerModel: VideoPlayerViewModel = hiltViewModel(),
    videoModel: VideoViewModel = viewModel()
) {
    // The intro screen uses these same callbacks, so back, list, player and completion routes stay
    // the same for a given sessionId.
    val nav = speakerVideoNavigation(sessionId, navigationManager)
    // The arguments are positional, so their order must match the shared screen's parameters.
    VideoActivityPlayerScreen(
        index,
        nav,
        playerModel,
        videoModel
    )
}
