/*
 * Builds the Scareful_video entry page from a display spec, fixed intro copy and a navigation set,
 * and hands them with optional view models to the shared intro composable. The player page uses
 * the same navigation builder, so both pages move between session list, player and completion in
 * the same way.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Scareful_video

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.bridavik.ui.features.activity.components.VideoActivityBenefit
import com.bridavik.ui.features.activity.components.VideoActivityIntroCopy
import com.bridavik.ui.features.activity.components.VideoActivityIntroSpec
import com.bridavik.ui.features.activity.components.VideoActivityNavigation
import com.bridavik.ui.features.activity.components.VideoActivityIntroScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

private const val LOG_TAG = "ScarefulVideoScreen"

/**
 * 醒脑恐怖片入口页。
 */
@Composable
fun ScarefulVideoScreen(
    activityId: String = "Scareful_video",
    navigationManager: ActivityNavigationManager,
    videoViewModel: VideoViewModel? = null,
    playerViewModel: VideoPlayerViewModel? = null
) {
    // Both view models may be null here, and they pass unchanged to the shared intro screen.
    VideoActivityIntroScreen(
        scarefulVideoIntroSpec(activityId),
        scarefulVideoIntroCopy,
        scarefulVideoNavigation(activityId, navigationManager),
        videoViewModel,
        playerViewModel
    )
}

/**
 * Positional fields: the activity id, a screen name, the same title string twice, a list of two
 * colors, then one single color.
 */
fun scarefulVideoIntroSpec(activityId: String): VideoActivityIntroSpec = VideoActivityIntroSpec(
    activityId,
    "ScarefulVideoScreen",
    "醒脑恐怖片",
    "醒脑恐怖片",
    listOf(
        Color(0xFF4FD1C7),
        Color(0xFF38B2AC)
    ),
    Color(0xFF4FD1C7)
)

/**
 * Callback order is back, session list, player, completion. Session list and completion capture
 * activityId, while the player reference is unbound and takes whatever arguments its caller
 * supplies.
 */
fun scarefulVideoNavigation(
    activityId: String,
    navigationManager: ActivityNavigationManager
): VideoActivityNavigation = VideoActivityNavigation(
    navigationManager::navigateBack,
    { sessionIndex: Int ->
        navigationManager.navigateToScarefulVideoSessionList(activityId, sessionIndex)
    },
    navigationManager::navigateToScarefulVideoPlayer,
    { navigationManager.navigateToScarefulVideoComplete(activityId) }
)

/**
 * Fixed copy that does not vary with activityId; only the spec and the navigation depend on it.
 */
val scarefulVideoIntroCopy = VideoActivityIntroCopy(
    whyText = "当你被冲动控制时，恐怖片能瞬间让你清醒。肾上腺素的激增会打断大脑的奖赏回路，让你从欲望中抽离，重新获得理智和控制力。",
    howText = "观看这些精选的恐怖片段，让恐惧和紧张感充满你的大脑，迅速打断冲动的念头，重新获得清醒的头脑。",
    benefits = listOf(
        VideoActivityBenefit("⚡", "瞬间打断冲动念头"),
        VideoActivityBenefit("🧠", "提升理智和自控力")
    )
)
