/*
 * No-argument callback bound to one reply; each call asks the view model to toggle that reply's
 * expanded state by id.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class ToggleReplyExpandedAction(
    private val viewModel: ForumPostDetailViewModel,
    private val reply: ForumCommentUi,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleReplyExpanded(reply.id)
    }
}
