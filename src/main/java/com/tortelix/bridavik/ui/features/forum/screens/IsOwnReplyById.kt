/*
 * Exposes the view model's ownership check as a plain function from reply id to boolean.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class IsOwnReplyById(
    private val viewModel: ForumPostDetailViewModel,
) : (Long) -> Boolean {
    override fun invoke(id: Long): Boolean = viewModel.isOwnReply(id)
}
