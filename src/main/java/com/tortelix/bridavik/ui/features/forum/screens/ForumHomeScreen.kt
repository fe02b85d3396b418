package com.tortelix.bridavik.ui.features.forum.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.data.forum.model.ForumSortBy
import com.tortelix.bridavik.ui.features.forum.components.ForumPostGrid
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel

/**
 * The forum: section tabs ("全部" first), a sort menu (latest, hottest, most replies) and the
 * post grid, refreshed by pulling and paged by scrolling. The button at the bottom writes a post in
 * the selected section. The last tab, 消息, shows the forum notifications with their unread count.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForumHomeScreen(
    onNavigateToPostDetail: (Long) -> Unit,
    onNavigateToCreatePost: (Long?) -> Unit,
    onNavigateToUserProfile: (Long) -> Unit,
    onNavigateToEditPost: (Long) -> Unit = {},
    onNavigateToSearch: () -> Unit = {},
    onNavigateToReply: (postId: Long, replyId: Long) -> Unit = { _, _ -> },
    viewModel: ForumHomeViewModel = hiltViewModel(),
    notificationViewModel: ForumNotificationViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val sections by viewModel.sections.collectAsState()
    val selectedSectionId by viewModel.selectedSectionId.collectAsState()
    val posts by viewModel.posts.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val hasMorePages by viewModel.hasMorePages.collectAsState()
    val error by viewModel.error.collectAsState()
    val isMessageTab by viewModel.isMessageTab.collectAsState()
    val unreadCount by notificationViewModel.unreadCount.collectAsState()
    var showSortMenu by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { notificationViewModel.refreshUnreadCount() }
    LaunchedEffect(error) {
        error?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val tabs = listOf<Long?>(null) + sections.map { it.id }
                ScrollableTabRow(
                    selectedTabIndex = if (isMessageTab) tabs.size else tabs.indexOf(selectedSectionId).coerceAtLeast(0),
                    modifier = Modifier.weight(1f),
                    edgePadding = 8.dp,
                ) {
                    Tab(selected = !isMessageTab && selectedSectionId == null, onClick = { viewModel.selectSection(null) }) {
                        Text(text = "全部", modifier = Modifier.padding(12.dp))
                    }
                    sections.forEach { section ->
                        Tab(selected = !isMessageTab && selectedSectionId == section.id, onClick = { viewModel.selectSection(section.id) }) {
                            Text(text = section.name, modifier = Modifier.padding(12.dp))
                        }
                    }
                    Tab(selected = isMessageTab, onClick = { openMessageTab(viewModel, notificationViewModel) }) {
                        Text(text = if (unreadCount > 0) "消息 $unreadCount" else "消息", modifier = Modifier.padding(12.dp))
                    }
                }
                IconButton(onClick = onNavigateToSearch) { Icon(Icons.Filled.Search, contentDescription = "搜索") }
                Box {
                    IconButton(onClick = { showSortMenu = true }) { sortLabel() }
                    DropdownMenu(expanded = showSortMenu, onDismissRequest = { showSortMenu = false }) {
                        DropdownMenuItem(text = { latestLabel() }, onClick = {
                            viewModel.setSortBy(ForumSortBy.TIME); showSortMenu = false
                        })
                        DropdownMenuItem(text = { hotLabel() }, onClick = {
                            viewModel.setSortBy(ForumSortBy.HOT); showSortMenu = false
                        })
                        DropdownMenuItem(text = { maxReplyLabel() }, onClick = {
                            viewModel.setSortBy(ForumSortBy.REPLIES); showSortMenu = false
                        })
                    }
                }
            }
            if (isMessageTab) {
                ForumNotificationScreen(onNavigateToPostDetail, onNavigateToUserProfile, onNavigateToReply, notificationViewModel)
            } else PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = { viewModel.refreshPosts() },
                modifier = Modifier.fillMaxSize(),
            ) {
                ForumPostGrid(
                    posts = posts,
                    isLoading = isLoading,
                    hasMorePages = hasMorePages,
                    onPostClick = onNavigateToPostDetail,
                    onUserClick = onNavigateToUserProfile,
                    onLikeClick = { viewModel.toggleLike(it) },
                    onLoadMore = { viewModel.loadMorePosts() },
                )
            }
        }
        if (!isMessageTab) FloatingActionButton(
            onClick = { onNavigateToCreatePost(selectedSectionId) },
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
        ) { postLabel() }
    }
}

/** The 消息 tab: the home keeps its section's posts, and the notifications load afresh. */
fun openMessageTab(viewModel: ForumHomeViewModel, notificationViewModel: ForumNotificationViewModel) {
    viewModel.selectMessageTab()
    notificationViewModel.refresh()
}
