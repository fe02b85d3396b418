/*
 * Shows the current account's feedback threads from FeedbackInboxViewModel, whose state drives
 * which of four layouts appears: a loading spinner, an error with retry, an empty prompt, or the
 * list. The list appends a footer while a next page exists, and that footer both triggers and
 * retries page loads through the view model. Each row maps the raw feedback type to a FeedbackType
 * label and shows unread count, a content preview and a time.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel
import com.tortelix.bridavik.ui.viewmodels.FeedbackType

@Composable
internal fun feedbackBackButton() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

@Composable
internal fun RowScope.submitFirstFeedbackButton() {
    Text(
        text = "提交第一条反馈"
    )
}

@Composable
internal fun RowScope.feedbackRetryButton() {
    Text(
        text = "重试"
    )
}

@Composable
internal fun RowScope.submitFeedbackButton() {
    Text(
        text = "提交反馈"
    )
}

@Composable
internal fun RowScope.retryLoadMoreButton() {
    Text(
        text = "重试加载更多"
    )
}

@Composable
internal fun allFeedbackTitle() {
    Text(
        text = "全部反馈"
    )
}

@Composable
internal fun RowScope.newFeedbackButton() {
    // The description is null because the text next to the icon already labels the button.
    Icon(Icons.Filled.Add, contentDescription = null)
    Text(
        text = "新建反馈"
    )
}

/**
 * 反馈中心：当前账号提交过的全部反馈，未读回复数，下拉页尾加载更多；点开进入会话。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackCenterScreen(
    onBackClick: () -> Unit,
    onNewClick: () -> Unit,
    onItemClick: (String) -> Unit,
    viewModel: FeedbackInboxViewModel = hiltViewModel()
) {
    // Every new state emitted by the view model recomposes the screen; items, isRefreshing,
    // refreshError, nextPage and isLoadingMore are all read from this one snapshot.
    val state by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { allFeedbackTitle() },
                navigationIcon = { IconButton(onClick = onBackClick) { feedbackBackButton() } },
                actions = { TextButton(onClick = onNewClick) { newFeedbackButton() } }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Order matters: the spinner, error and empty views appear only while there are no
            // items, so once any items are loaded the list stays visible during a refresh and a
            // refresh error is shown inside it instead.
            when {
                state.items.isEmpty() && state.isRefreshing ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                state.items.isEmpty() && state.refreshError != null ->
                    Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The branch already ensures refreshError is non-null; the elvis is needed
                        // only because a delegated property cannot be smart-cast.
                        Text(state.refreshError ?: "", color = MaterialTheme.colorScheme.error)
                        TextButton(onClick = viewModel::refresh) { feedbackRetryButton() }
                    }
                state.items.isEmpty() ->
                    Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("还没有反馈")
                        Button(onClick = onNewClick) { submitFirstFeedbackButton() }
                    }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize().testTag("feedback_list"),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A refresh that fails while items are already shown keeps the old items and
                    // puts the error message above them as the first list entry.
                    state.refreshError?.let { error ->
                        item { Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
                    }
                    // Items are keyed by id so rows keep their identity when pages are appended;
                    // LazyColumn throws if two items share an id.
                    items(state.items, key = { it.id }) { item ->
                        FeedbackSummaryRow(item) { onItemClick(item.id) }
                    }
                    if (state.nextPage != null) {
                        // The footer is composed only when it scrolls into view, and the effect is
                        // keyed on items.size. With 20 items and the footer visible, one load
                        // starts; once it appends 20 more, the size becomes 40 and the effect runs
                        // again if the footer is still on screen. A failed load leaves the size
                        // unchanged, so no automatic retry happens unless the footer leaves the
                        // screen and comes back.
                        item {
                            // The list's end in view loads the next page; the button retries one that failed.
                            LaunchedEffect(state.items.size) { viewModel.loadNextPage() }
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                if (state.isLoadingMore) {
                                    CircularProgressIndicator()
                                } else {
                                    // Shown whenever no load is running, so it also covers the
                                    // moment before the effect's first call starts.
                                    TextButton(onClick = viewModel::loadNextPage) { retryLoadMoreButton() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FeedbackSummaryRow(item: FeedbackRepository.FeedbackSummary, onClick: () -> Unit) {
    // Padding sits before clickable, so the 16dp side margins are not part of the tap area.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The first FeedbackType whose wireValue equals the item's type supplies the
                // label; an unknown type falls back to the raw string. weight(1f) pushes the badge
                // to the row's end.
                Text(
                    FeedbackType.entries.firstOrNull { it.wireValue == item.feedbackType }?.label ?: item.feedbackType,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium
                )
                // A count of zero or less shows no badge.
                if (item.unreadCount > 0) Badge { Text(item.unreadCount.toString()) }
            }
            Text(item.content, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Only the exact status "resolved" adds the "已结束 · " prefix. The time is the raw
            // lastMessageAt, or createdAt when that is null, shown unformatted; a resolved thread
            // with no messages shows the prefix followed by its createdAt.
            Text(
                (if (item.lifecycleStatus == "resolved") "已结束 · " else "") + (item.lastMessageAt ?: item.createdAt),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
