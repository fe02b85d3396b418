/*
 * No-argument callback bound to one reply that asks the view model to report it, passing only the
 * reply's id.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class ReportReplyAction(
    private val viewModel: ForumPostDetailViewModel,
    private val reply: ForumCommentUi,
) : () -> Unit {
    override fun invoke() {
        viewModel.requestReportReply(reply.id)
    }
}
