/*
 * Receives the near-end flags from the list observer and triggers a reply page load only on true
 * values.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreRepliesCollector(
    private val viewModel: ForumPostDetailViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.loadMoreReplies()
    }
}
