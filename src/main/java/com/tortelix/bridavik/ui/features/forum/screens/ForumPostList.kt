package com.tortelix.bridavik.ui.features.forum.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.components.ForumPostCard

/** Asks for the next page once the last row of [listState] is on screen. */
@Composable
internal fun LoadMoreWhenAtEnd(listState: LazyListState, enabled: Boolean, onLoadMore: () -> Unit) {
    LaunchedEffect(listState, enabled) {
        snapshotFlow {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= listState.layoutInfo.totalItemsCount - 1
        }.collect { atEnd -> if (atEnd && enabled) onLoadMore() }
    }
}

/** A list of post cards with a spinner row while loading and a footer once nothing is left. */
@Composable
internal fun ForumPostList(
    posts: List<ForumPostUi>,
    isLoading: Boolean,
    hasMorePages: Boolean,
    onPostClick: (Long) -> Unit,
    onUserClick: (Long) -> Unit,
    onLikeClick: (Long) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    emptyText: String = "暂无帖子",
    header: (@Composable () -> Unit)? = null,
) {
    val listState = rememberLazyListState()
    LoadMoreWhenAtEnd(listState, enabled = hasMorePages && !isLoading, onLoadMore = onLoadMore)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (header != null) item { header() }
        itemsIndexed(posts, key = { _, post -> post.id }) { index, post ->
            ForumPostCard(
                post = post,
                index = index,
                onClick = { onPostClick(post.id) },
                onUserClick = { onUserClick(post.userId) },
                onLikeClick = { onLikeClick(post.id) },
            )
        }
        when {
            isLoading -> item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
            }
            posts.isEmpty() -> item {
                Text(
                    text = emptyText,
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            !hasMorePages -> item {
                Text(
                    text = "没有更多了",
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
