/*
 * Sets up the intro screen of the scientific self-discipline video activity from three parts:
 * fixed Chinese copy, a visual spec with title, progress label and cyan colours, and a set of
 * navigation callbacks. All three go to the shared VideoActivityIntroScreen. The spec and
 * navigation builders are public functions, so the player screen can reuse the same navigation.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ScientificSelfDisciplineVideo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.bridavik.ui.features.activity.components.VideoActivityBenefit
import com.bridavik.ui.features.activity.components.VideoActivityIntroCopy
import com.bridavik.ui.features.activity.components.VideoActivityIntroScreen
import com.bridavik.ui.features.activity.components.VideoActivityIntroSpec
import com.bridavik.ui.features.activity.components.VideoActivityNavigation
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

private const val LOG_TAG = "ScientificSelfDisciplineVideoScreen"

/**
 * Built once at top level, so every recomposition passes the same instance; the trailing lambda
 * turns an index such as 3 into "第 3 课".
 */
val scientificSelfDisciplineVideoIntroCopy = VideoActivityIntroCopy(
    whyText = "冲动不是意志薄弱，而是奖励回路、习惯线索和环境触发共同作用的结果。用科学视角拆解它，你更容易找到可执行的改变方法。",
    howText = "选择一个视频完整看完，留意其中提到的触发点、替代动作和环境调整；看完后把今天最容易执行的一步用在接下来的行动里。",
    benefits = listOf(
        VideoActivityBenefit("🔬", "看清触发、反应和奖励链条"),
        VideoActivityBenefit("🧭", "把自律变成可重复的日常策略")
    ),
    startButtonText = "开始学习",
    sessionSectionTitle = "课程视频",
) { index -> "第 $index 课" } // label of each lesson by its number

/**
 * Both view model parameters are nullable with a default of null, and are passed through unchanged
 * to the shared intro screen.
 */
@Composable
fun ScientificSelfDisciplineVideoScreen(
    activityId: String = "scientific_self_discipline",
    navigationManager: ActivityNavigationManager,
    ttsService: com.tortelix.bridavik.ui.viewmodels.VideoViewModel? = null,
    audioViewModel: com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel? = null,
) {
    // Neither value is remembered, so both are rebuilt on each recomposition.
    val introSpec = scientificSelfDisciplineVideoIntroSpec(activityId)
    val navigation = scientificSelfDisciplineVideoNavigation(activityId, navigationManager)

    VideoActivityIntroScreen(
        introSpec,
        scientificSelfDisciplineVideoIntroCopy,
        navigation,
        ttsService,
        audioViewModel
    )
}

/**
 * The content colour is the same value as the gradient's first stop.
 */
fun scientificSelfDisciplineVideoIntroSpec(activityId: String): VideoActivityIntroSpec {
    return VideoActivityIntroSpec(
        activityId = activityId,
        logTag = "ScientificSelfDisciplineVideoScreen",
        defaultTitle = "科学自律",
        progressLabel = "科学自律训练",
        gradientColors = listOf(
            Color(0xFF00D4FF),
            Color(0xFF0099CC)
        ),
        contentColor = Color(0xFF00D4FF)
    )
}

/**
 * The four lambdas are positional, so their order must match VideoActivityNavigation's parameters:
 * back, session list by index, player by video id, completion. Only the list and completion routes
 * receive activityId.
 */
fun scientificSelfDisciplineVideoNavigation(
    activityId: String,
    navigationManager: ActivityNavigationManager
): VideoActivityNavigation {
    return VideoActivityNavigation(
        { navigationManager.navigateBack() },
        { index: Int -> navigationManager.navigateToScientificSelfDisciplineVideoSessionList(activityId, index) },
        { videoId: Int -> navigationManager.navigateToScientificSelfDisciplineVideoPlayer(videoId) },
        { navigationManager.navigateToScientificSelfDisciplineVideoComplete(activityId) }
    )
}
