package com.tortelix.bridavik.ui.features.profile.screens.share

import android.content.Context
import t2.c_2

/**
 * 执行“转发到论坛”分享流程。
 */
internal suspend fun achievementShareSheetHostForumShare(
    context: Context,
    graphicsLayer: c_2,
    forumDraft: ShareAchievementForumDraft,
    onShareToForum: (ShareAchievementForumDraft) -> Unit,
) {
    // Thin wrapper: the draft and onShareToForum are passed through unchanged to
    // sharePosterToForum.
    sharePosterToForum(
        context = context,
        graphicsLayer = graphicsLayer,
        forumDraft = forumDraft,
        onShareToForum = onShareToForum,
    )
}
