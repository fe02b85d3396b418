/*
 * Turns the list's scroll position into a boolean flow and loads more replies each time that flow
 * becomes true.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel

/**
 * With 20 items, a last visible index of 17 onward gives true; an empty list gives true too.
 */
private fun isNearListEnd(listState: LazyListState) =
    (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        ?: 0) >= (listState.layoutInfo.totalItemsCount - 3)

internal suspend fun observeListEndForMoreReplies(
    listState: LazyListState,
    hasMoreReplies: State<Boolean>,
    viewModel: ForumPostDetailViewModel,
) {
    // This is read once at start, and if it is false no observation begins.
    if (hasMoreReplies.value) {
        snapshotFlow { isNearListEnd(listState) }
            .collect(LoadMoreRepliesCollector(viewModel))
    }
}
