/*
 * Takes a reply id at call time and forwards it to the view model's like toggle.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class ToggleReplyLikeById(
    private val viewModel: ForumPostDetailViewModel,
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        viewModel.toggleReplyLike(id)
    }
}
