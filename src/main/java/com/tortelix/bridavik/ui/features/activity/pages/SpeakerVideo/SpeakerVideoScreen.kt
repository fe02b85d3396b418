/*
 * Builds the speaker-video intro from shared video-activity components: fixed copy text, a spec
 * derived from the session id, and navigation lambdas over the navigation manager. On each call
 * the composable creates the spec and navigation, then passes them with the copy and the optional
 * view models to the shared intro screen.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SpeakerVideo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.bridavik.ui.features.activity.components.VideoActivityBenefit
import com.bridavik.ui.features.activity.components.VideoActivityIntroCopy
import com.bridavik.ui.features.activity.components.VideoActivityIntroScreen
import com.bridavik.ui.features.activity.components.VideoActivityIntroSpec
import com.bridavik.ui.features.activity.components.VideoActivityNavigation
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * Becomes the spec's log tag.
 */
private const val LOG_TAG = "SpeakerVideoScreen"

val speakerVideoIntroCopy = VideoActivityIntroCopy(
    "聆听导师的智慧与祝福，让他们的经验和指引照亮你前行的道路。这些演讲将为你注入力量，助你在修炼之路上走得更远。",
    "用心观看导师的演讲视频，感受他们的经验与祝福，让这些智慧成为你前进的动力。",
    listOf(
        VideoActivityBenefit("💡", "获得导师的智慧指引"),
        VideoActivityBenefit("🎯", "明确修炼方向与目标"),
    )
)

/**
 * Both view models default to null and are forwarded as they are, whereas the player entry gets
 * its defaults from hiltViewModel and viewModel.
 */
@Composable
fun SpeakerVideoScreen(
    sessionId: String = "Speaker_video",
    navigationManager: ActivityNavigationManager,
    videoModel: VideoViewModel? = null,
    playerModel: VideoPlayerViewModel? = null
) {
    val spec = speakerVideoIntroSpec(sessionId)
    val nav = speakerVideoNavigation(sessionId, navigationManager)
    VideoActivityIntroScreen(spec, speakerVideoIntroCopy, nav, videoModel, playerModel)
}

/**
 * Title and subtitle repeat one string, and the two-color list is followed by its first color on
 * its own.
 */
fun speakerVideoIntroSpec(activityId: String)= VideoActivityIntroSpec(
    activityId,
    LOG_TAG,
    "导师引领你的道路",
    "导师引领你的道路",
    listOf(
        Color(0xFF4FD1C7),
        Color(0xFF38B2AC)
    ),
    Color(0xFF4FD1C7)
)

/**
 * The list and completion routes keep activityId, but the player route receives only the index.
 */
fun speakerVideoNavigation(activityId: String,navigationManager: ActivityNavigationManager)= VideoActivityNavigation(
    { navigationManager.navigateBack() },
    { index -> navigationManager.navigateToSpeakerVideoSessionList(activityId, index) },
    { index -> navigationManager.navigateToSpeakerVideoPlayer(index) },
    { navigationManager.navigateToSpeakerVideoComplete(activityId) }
)
