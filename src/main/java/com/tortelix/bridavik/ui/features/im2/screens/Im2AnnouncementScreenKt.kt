/*
 * Renders a screen of announcements with Jetpack Compose. The public screen collects five state
 * flows from a Hilt-provided view model and passes their plain values down to private, stateless
 * composables. It also asks the model to reload whenever the screen's lifecycle reaches ON_START.
 * One `when` in the content composable chooses a loading, error, empty or list view, so the leaf
 * composables only draw. Retry and history toggling go back to the view model as callbacks, and
 * back navigation goes to the caller's onBack.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.ui.features.im2.components.formatConversationTime
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel

@Composable
fun Im2AnnouncementScreen(
    onBack: () -> Unit = {},
    model: Im2AnnouncementViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each collectAsState subscription recomposes the screen when its flow emits, so the view
    // model stays the only owner of this state.
    val loading by model.isLoading.collectAsState()
    val latest by model.latestAnnouncement.collectAsState()
    val history by model.historyAnnouncements.collectAsState()
    val error by model.errorMessage.collectAsState()
    val historyExpanded by model.isHistoryExpanded.collectAsState()

    // Reload announcements each time the screen becomes visible again
    DisposableEffect(lifecycleOwner, model) {
        // The effect is keyed on both lifecycleOwner and model, so if either changes the old
        // observer is disposed and a new one is attached to the current lifecycle.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // A newly added lifecycle observer is replayed the events up to the current state,
                // so this also runs on first composition, not only after returning from the
                // background.
                model.onScreenStarted()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on disposal stops a screen that has left composition from
        // triggering reloads, and avoids stacking observers when the keys change.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Scaffold(
        topBar = { Im2AnnouncementTopBar(onBack) }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            Im2AnnouncementContent(
                loading = loading,
                errorMessage = error,
                latestAnnouncement = latest,
                historyAnnouncements = history,
                isHistoryExpanded = historyExpanded,
                onRetry = { model.onRetry() },
                onToggleHistory = { model.toggleHistoryExpanded() }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Im2AnnouncementTopBar(
    onBack: () -> Unit
) {
    TopAppBar(
        title = { Text("群公告") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        }
    )
}

@Composable
private fun Im2AnnouncementContent(
    loading: Boolean,
    errorMessage: String?,
    latestAnnouncement: Im2Announcement?,
    historyAnnouncements: List<Im2Announcement>,
    isHistoryExpanded: Boolean,
    onRetry: () -> Unit,
    onToggleHistory: () -> Unit
) {
    // Branch order sets priority. Loading hides everything, even data that is already present. An
    // error only replaces the content when no latest announcement exists. For example,
    // loading=false, error="x", latest=null and two history items still shows the error view,
    // while the same error with a latest announcement falls through to the list.
    when {
        loading -> {
            CenteredLoading()
        }

        errorMessage != null && latestAnnouncement == null -> {
            AnnouncementErrorState(
                message = errorMessage,
                onRetry = onRetry
            )
        }

        // The empty view needs both sources to be absent; a history entry alone is enough to reach
        // the list.
        latestAnnouncement == null && historyAnnouncements.isEmpty() -> {
            EmptyAnnouncementState()
        }

        else -> {
            // Reaching this branch means at least one of latestAnnouncement or
            // historyAnnouncements has content, but latestAnnouncement may still be null.
            AnnouncementList(
                latestAnnouncement = latestAnnouncement,
                historyAnnouncements = historyAnnouncements,
                isHistoryExpanded = isHistoryExpanded,
                onToggleHistory = onToggleHistory
            )
        }
    }
}

@Composable
private fun CenteredLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun AnnouncementErrorState(
    message: String,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            TextButton(onClick = onRetry) {
                Text("重试")
            }
        }
    }
}

@Composable
private fun EmptyAnnouncementState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无群公告",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
private fun AnnouncementList(
    latestAnnouncement: Im2Announcement?,
    historyAnnouncements: List<Im2Announcement>,
    isHistoryExpanded: Boolean,
    onToggleHistory: () -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        if (latestAnnouncement != null) {
            // The fixed key keeps this item's identity stable across recompositions. Putting the
            // heading and the card in one item makes them scroll and recycle together.
            item(key = "latest") {
                Text(
                    text = "最新公告",
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                AnnouncementCard(announcement = latestAnnouncement)
            }
        }

        // The header only exists when there is history, so an empty list shows no toggle even if
        // the expanded flag is true.
        if (historyAnnouncements.isNotEmpty()) {
            item(key = "history_header") {
                HistoryHeader(
                    count = historyAnnouncements.size,
                    expanded = isHistoryExpanded,
                    onToggle = onToggleHistory
                )
            }
        }

        // History cards are emitted only while expanded. With an empty list this adds nothing.
        if (isHistoryExpanded) {
            items(
                items = historyAnnouncements,
                key = { it.announcementId }
            ) { announcement ->
                AnnouncementCard(
                    announcement = announcement,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }
    }
}

@Composable
private fun HistoryHeader(
    count: Int,
    expanded: Boolean,
    onToggle: () -> Unit
) {
    // The spacer and divider sit outside the clickable Box, so only the title row responds to taps
    // and shows the ripple.
    Spacer(modifier = Modifier.height(16.dp))
    HorizontalDivider()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onToggle() }
            .padding(vertical = 12.dp)
    ) {
        // The count is the full history size whether or not it is expanded; three entries render
        // as "(3)" after the label.
        Text(
            text = "历史公告 ($count)",
            modifier = Modifier.align(Alignment.CenterStart),
            style = MaterialTheme.typography.titleMedium
        )
        // The icon and its accessibility text both flip with expanded, so the icon reflects the
        // state the row is in rather than the result of tapping it.
        Icon(
            imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = if (expanded) "收起" else "展开",
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}

@Composable
private fun AnnouncementCard(
    announcement: Im2Announcement,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Only the title is limited to two lines with an ellipsis; the content below is shown
            // in full.
            Text(
                text = announcement.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = announcement.content,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The timestamp reuses the conversation-list time formatter and is faded to 60 percent
            // alpha so it reads as secondary.
            Text(
                text = announcement.createdAt.formatConversationTime(),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
