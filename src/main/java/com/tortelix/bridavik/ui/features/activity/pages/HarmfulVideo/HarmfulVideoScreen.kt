/*
 * Sets up the intro page for a video activity. It joins three things: the fixed copy, a spec with
 * the screen's colours and titles, and a set of navigation callbacks. It passes them to the shared
 * VideoActivityIntroScreen. harmfulVideoNavigation is reused by the player screen, so both screens
 * route through the same ActivityNavigationManager calls.
 */
package com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo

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

private const val LOG_TAG = "HarmfulVideoScreen"

/**
 * A top-level value, built once when the file is first loaded. It holds two text blocks and two
 * benefits, and each benefit pairs an emoji string with its label.
 */
val harmfulVideoIntroCopy = VideoActivityIntroCopy(
    "\u8272\u60c5\u5c31\u50cf\u4e00\u79cd\u6bd2\u836f\uff0c\u4fb5\u8680\u7740\u4f60\u7684\u8eab\u5fc3\u3002\u8fd9\u4e9b\u52a8\u6f2b\u89c6\u9891\u5c06\u4ee5\u751f\u52a8\u7684\u65b9\u5f0f\uff0c\u8ba9\u4f60\u6df1\u523b\u8ba4\u8bc6\u5230\u8272\u60c5\u6210\u763e\u7684\u5371\u5bb3\uff0c\u5e2e\u52a9\u4f60\u4e0b\u5b9a\u51b3\u5fc3\u5f7b\u5e95\u6212\u9664\u3002",
    "\u8ba4\u771f\u89c2\u770b\u8fd9\u4e9b\u63ed\u793a\u8272\u60c5\u5371\u5bb3\u7684\u52a8\u6f2b\u89c6\u9891\uff0c\u8ba9\u8fd9\u4e9b\u6df1\u523b\u7684\u753b\u9762\u5728\u4f60\u5fc3\u4e2d\u7559\u4e0b\u70d9\u5370\uff0c\u65f6\u523b\u8b66\u9192\u81ea\u5df1\u8fdc\u79bb\u8272\u60c5\u3002",
    listOf(
        VideoActivityBenefit("\ud83d\udee1\ufe0f", "\u6df1\u523b\u8ba4\u8bc6\u8272\u60c5\u6210\u763e\u7684\u5371\u5bb3"),
        VideoActivityBenefit("\ud83d\udcaa", "\u589e\u5f3a\u6212\u8272\u7684\u51b3\u5fc3\u4e0e\u610f\u5fd7")
    )
)

/**
 * The view models default to null here and are forwarded as they are, unlike the player screen,
 * which resolves its own.
 */
@Composable
fun HarmfulVideoScreen(activityId: String = "Harmful_video", navigationManager: ActivityNavigationManager, videoModel: VideoViewModel? = null, playerModel: VideoPlayerViewModel? = null) { VideoActivityIntroScreen(harmfulVideoIntroSpec(activityId), harmfulVideoIntroCopy, harmfulVideoNavigation(activityId, navigationManager), videoModel, playerModel) }

/**
 * The first gradient colour is also passed on its own as the last argument, so the gradient and
 * the single accent colour start from the same shade. Both title arguments get the same string.
 */
fun harmfulVideoIntroSpec(activityId: String): VideoActivityIntroSpec {
    val gradient = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC))
    return VideoActivityIntroSpec(activityId, "HarmfulVideoScreen", "\u522e\u9aa8\u7597\u6bd2", "\u522e\u9aa8\u7597\u6bd2", gradient, Color(0xFF4FD1C7))
}

/**
 * The four lambdas are passed by position, so their order must match VideoActivityNavigation's
 * parameters. Each lambda captures activityId and navigationManager. The player lambda forwards
 * only the index, while the session-list and complete lambdas also pass activityId.
 */
fun harmfulVideoNavigation(activityId: String, navigationManager: ActivityNavigationManager): VideoActivityNavigation {
    // back, open session list, open player, complete
    return VideoActivityNavigation(
        { navigationManager.navigateBack() },
        { index -> navigationManager.navigateToHarmfulVideoSessionList(activityId, index) },
        { index -> navigationManager.navigateToHarmfulVideoPlayer(index) },
        { navigationManager.navigateToHarmfulVideoComplete(activityId) }
    )
}
