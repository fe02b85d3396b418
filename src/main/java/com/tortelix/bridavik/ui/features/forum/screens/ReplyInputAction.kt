/*
 * Click callback for one reply: records its id and username as the reply target, then puts the
 * view model into input mode.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class ReplyInputAction(
    private val viewModel: ForumPostDetailViewModel,
    private val reply: ForumCommentUi,
) : () -> Unit {
    override fun invoke() {
        viewModel.setReplyTarget(reply.id, reply.username)
        viewModel.enterInputMode()
    }
}
