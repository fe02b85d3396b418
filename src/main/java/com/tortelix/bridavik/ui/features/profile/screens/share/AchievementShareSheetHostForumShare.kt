/*
 * Forwards the forum-share request unchanged to sharePosterToForum, passing along the captured
 * poster layer, the prepared forum draft and the callback that takes two strings and a string
 * list.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import android.content.Context
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * 执行“转发到论坛”分享流程。
 */
internal suspend fun achievementShareSheetHostForumShare(
    context: Context,
    graphicsLayer: GraphicsLayer,
    forumDraft: ShareAchievementForumDraft,
    onShareToForum: (String, String, List<String>) -> Unit,
) {
    sharePosterToForum(
        context = context,
        graphicsLayer = graphicsLayer,
        draft = forumDraft,
        onShareToForum = onShareToForum,
    )
}
