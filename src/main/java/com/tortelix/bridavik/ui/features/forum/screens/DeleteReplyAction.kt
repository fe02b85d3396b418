/*
 * Wraps one reply and the view model as a no-argument callback that requests deletion of that
 * reply by its id.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class DeleteReplyAction(
    private val viewModel: ForumPostDetailViewModel,
    private val reply: ForumCommentUi,
) : () -> Unit {
    override fun invoke() {
        viewModel.requestDeleteReply(reply.id)
    }
}
