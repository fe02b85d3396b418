/*
 * No-argument callback bound to one reply; each call asks the view model to toggle the like on
 * that reply's id.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class ToggleReplyLikeAction(
    private val viewModel: ForumPostDetailViewModel,
    private val reply: ForumCommentUi,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleReplyLike(reply.id)
    }
}
