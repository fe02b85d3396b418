/*
 * Id-taking counterpart of the bound delete action: forwards any given reply id to the view
 * model's delete request.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

private class RequestDeleteReplyById(
    private val viewModel: ForumPostDetailViewModel,
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        viewModel.requestDeleteReply(id)
    }
}
