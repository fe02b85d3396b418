/*
 * Builds the intro page for this video activity from three pieces defined here: a spec with id,
 * titles and colors, fixed intro copy with benefits, and navigation callbacks that forward to the
 * manager. The shared intro screen does all rendering. The view models are passed through
 * unchanged and may be null.
 */
package com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo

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

private const val LOG_TAG = "FightfulVideoScreen"

/**
* 动力源泉-奋斗视频页面
* 介绍动力源泉概览视频和完整观看模块
 */

//动力源泉-奋斗视频介绍页面
//功能说明：展示概览、权益并承接模块点击
//用途：动力源泉-奋斗视频的入口页
@Composable
fun FightfulVideoScreen(
    activityId: String = "Fightful_video",
    navigationManager: ActivityNavigationManager,
    viewModel: VideoViewModel? = null,
    playerViewModel: VideoPlayerViewModel? = null
) {
    // The spec and navigation are rebuilt from activityId on each recomposition, while the copy is
    // one shared top-level value.
    VideoActivityIntroScreen(
        spec = fightfulVideoIntroSpec(activityId),
        copy = fightfulVideoIntroCopy,
        navigation = fightfulVideoNavigation(activityId, navigationManager),
        viewModel = viewModel,
        playerViewModel = playerViewModel
    )
}

/**
 * Fixed intro text: why the activity helps, how to do it, and two benefits kept in list order.
 */
val fightfulVideoIntroCopy = VideoActivityIntroCopy(
    whyText = "动力来自内心的激情与决心。这些励志运动视频将点燃你的斗志，激发你的潜能，让你充满力量去追求梦想。",
    howText = "完整观看这些励志运动视频，感受其中的激情与力量，让它们点燃你的内在动力。",
    benefits = listOf(
        VideoActivityBenefit(emoji = "💪", text = "激发内在动力与斗志"),
        VideoActivityBenefit(emoji = "🔥", text = "提升意志力和执行力")
    )
)

/**
 * The content color repeats the first gradient color.
 */
fun fightfulVideoIntroSpec(activityId: String): VideoActivityIntroSpec = VideoActivityIntroSpec(
    activityId = activityId,
    logTag = "FightfulVideoScreen",
    defaultTitle = "动力源泉",
    progressLabel = "动力源泉",
    gradientColors = listOf(
        Color(0xFF4FD1C7),
        Color(0xFF38B2AC)
    ),
    contentColor = Color(0xFF4FD1C7)
)

/**
 * Each callback only forwards to the manager. openSessionList and openComplete also pass
 * activityId, openPlayer passes only the start index, and back takes no arguments.
 */
fun fightfulVideoNavigation(
    activityId: String,
    navigationManager: ActivityNavigationManager
): VideoActivityNavigation = VideoActivityNavigation(
    back = { navigationManager.navigateBack() },
    openSessionList = { index -> navigationManager.navigateToFightfulVideoSessionList(activityId, index) },
    openPlayer = { startIndex -> navigationManager.navigateToFightfulVideoPlayer(startIndex) },
    openComplete = { navigationManager.navigateToFightfulVideoComplete(activityId) }
)
