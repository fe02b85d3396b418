/*
 * Takes a reply id and username as arguments, sets them as the reply target, then enters input
 * mode.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class ReplyTargetAction(
    private val viewModel: ForumPostDetailViewModel,
) : (Long, String) -> Unit {
    override fun invoke(id: Long, username: String) {
        viewModel.setReplyTarget(id, username)
        viewModel.enterInputMode()
    }
}
