/*
 * Builds the intro page for the white bone contemplation activity. It combines a spec (id, log
 * tag, titles, colors), fixed Chinese copy and a set of navigation callbacks, and hands them to
 * the shared VideoActivityIntroScreen. The public navigation builder is also used by the player
 * screen, so both screens route through the same ActivityNavigationManager calls.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WhiteBoneContemplationVideo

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
 * 臭皮囊·白骨观说明页
 */
@Composable
fun WhiteBoneContemplationVideoScreen(
    activityId: String = "white_bone_contemplation",
    navigationManager: ActivityNavigationManager,
    videoViewModel: VideoViewModel? = null,
    videoPlayerViewModel: VideoPlayerViewModel? = null
) {
    // Spec and navigation are built again on every recomposition, as plain values derived only
    // from activityId and navigationManager.
    val spec = whiteBoneContemplationVideoIntroSpec(activityId)
    val navigation = whiteBoneContemplationVideoNavigation(activityId, navigationManager)

    // Both view models are passed through as given, and they are null unless the caller supplies
    // them.
    VideoActivityIntroScreen(
        spec,
        whiteBoneContemplationVideoIntroCopy,
        navigation,
        videoViewModel,
        videoPlayerViewModel
    )
}

/**
 * Lambdas in order: go back, open the session list for a given day under this activityId, open the
 * player for a video id, and open the completion page for this activityId.
 */
fun whiteBoneContemplationVideoNavigation(
    activityId: String,
    navigationManager: ActivityNavigationManager
): VideoActivityNavigation = VideoActivityNavigation(
    { navigationManager.navigateBack() },
    { day ->
        navigationManager.navigateToWhiteBoneContemplationVideoSessionList(activityId, day)
    },
    { videoId -> navigationManager.navigateToWhiteBoneContemplationVideoPlayer(videoId) },
    { navigationManager.navigateToWhiteBoneContemplationVideoComplete(activityId) }
)

/**
 * Top-level copy shared by every call: intro text, viewing steps, two emoji benefits, two labels,
 * and a formatter that renders index 3 as "第 3 段".
 */
val whiteBoneContemplationVideoIntroCopy =
    VideoActivityIntroCopy(
        "当冲动把外表包装成诱惑时，白骨观帮助你把注意力从投射拉回现实，看见身体无常和欲望的短暂，从而恢复清醒判断。",
        "找一个不被打扰的时段观看视频。跟随引导观察身体从外相到骨相的变化，若出现不适就放慢节奏，回到呼吸和当下。",
        listOf(
            VideoActivityBenefit("🪞", "削弱冲动带来的美化滤镜"),
            VideoActivityBenefit("🧘", "把注意力带回身体真实与当下判断")
        ),
        "开始观修",
        "观修视频",
        // Label for each session in the list
        { index -> "第 $index 段" }
    )

/**
 * Used as the spec's log tag.
 */
private const val LOG_TAG = "WhiteBoneContemplationVideoScreen"

/**
 * Only activityId varies; titles, the two-color list and the single color are fixed.
 */
fun whiteBoneContemplationVideoIntroSpec(activityId: String): VideoActivityIntroSpec =
    VideoActivityIntroSpec(
        activityId,
        LOG_TAG,
        "臭皮囊·白骨观",
        "白骨观训练",
        listOf(Color(0xFF7C6F62), Color(0xFF6D7D71)),
        Color(0xFF6D5845),
    )
