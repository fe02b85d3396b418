/*
 * Shows forum posts in a two-column staggered grid and asks for the next page as the user scrolls
 * near the end. A snapshotFlow over the grid's layout drives a check that calls onLoadMore only
 * while more pages exist and no load is running. The caller owns the post list, the loading flag
 * and the more-pages flag. This composable only reflects them in footer items: a loading slot, an
 * end-of-list notice and a bottom spacer.
 */
package com.tortelix.bridavik.ui.features.forum.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.theme.BRIDAVIKTheme
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells

/**
 * A blank 80 dp spacer for use as a lazy-list item.
 */
@Composable
fun LazyItemScope.gridSpacerContent() {
    Spacer(modifier = Modifier.height(80.dp))
}

/**
 * A centred, muted "没有更多了" notice that fills the item's width, with 16 dp padding.
 */
@Composable
fun LazyItemScope.emptyGridMessageContent() {
    androidx.compose.material3.Text(
        text = "没有更多了",
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun ForumPostGrid(
    posts: List<ForumPostUi>,
    isLoading: Boolean,
    hasMorePages: Boolean,
    onPostClick: (Long) -> Unit,
    onUserClick: (Long) -> Unit,
    onLikeClick: (Long) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This scroll state is shared by the grid and the load-more effect below.
    val gridState = rememberLazyStaggeredGridState()

    // The effect restarts whenever hasMorePages, isLoading or onLoadMore changes, so the check
    // always sees current values. A fresh snapshotFlow emits the present near-end value at once.
    // Because of this, a grid that is still near the end after a page arrives asks for the next
    // page as soon as loading clears.
    LaunchedEffect(gridState, hasMorePages, isLoading, onLoadMore) {
        // Within one collection, snapshotFlow emits only when the near-end value changes, not on
        // every scroll frame.
        snapshotFlow { gridState.isNearEnd() }
            .collect { nearEnd ->
                if (nearEnd && hasMorePages && !isLoading) {
                    onLoadMore()
                }
            }
    }

    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        verticalItemSpacing = 12.dp,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Items are keyed by post id, so item state follows a post when the list is merged or
        // reordered. Compose rejects duplicate keys, so ids must be unique in posts. contentType
        // is null, which treats every post as the same type.
        itemsIndexed(
            items = posts,
            key = { index, post -> post.id },
            contentType = { _, _ -> null }
        ) { index, post ->
            ForumPostCard(
                post = post,
                index = index,
                onClick = { onPostClick(post.id) },
                onUserClick = { onUserClick(post.userId) },
                onLikeClick = { onLikeClick(post.id) }
            )
        }

        // The slot stays while more pages exist even when nothing is loading, so the item count
        // does not change as isLoading toggles. The spinner inside shows only while isLoading is
        // true.
        if (isLoading || hasMorePages) {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
                }
            }
        }

        // The end notice needs no more pages and at least one post, so an empty result shows
        // nothing here.
        if (!hasMorePages && posts.isNotEmpty()) {
            item {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
                    text = "已经到底啦",
                    color = BRIDAVIKTheme.colors.text.placeholder,
                    style = BRIDAVIKTheme.typography.bodySmall.copy(
                        fontFamily = BRIDAVIKTheme.fonts.awu,
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }

        // This spacer is always the last item, adding 96 dp below everything else. Like the other
        // footer items, it counts toward the total that isNearEnd checks.
        item {
            Spacer(Modifier.height(96.dp))
        }
    }
}

// True once the last visible item is within five items of the end of the grid.
private fun LazyStaggeredGridState.isNearEnd(): Boolean {
    // The total includes footer items, not just posts. For example, 20 posts plus the loading slot
    // and the spacer make 22 items, and the grid is near the end once the last visible index
    // reaches 17.
    val total = layoutInfo.totalItemsCount
    // With no visible items the index falls back to 0, so a grid of five or fewer items always
    // counts as near the end.
    val lastIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    return lastIndex >= total - 5
}
