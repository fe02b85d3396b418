/*
 * Renders one submitted feedback as a conversation. FeedbackConversationScreen collects the view
 * model's flows and passes plain values plus a FeedbackConversationCallbacks bundle to
 * FeedbackConversationContent, which never touches the view model itself. The content shows a
 * timeline of the original feedback and its messages. For the owner only, it adds a bottom bar
 * whose notices, draft editor and resolve button depend on lock state, resolution age, reply
 * channel and lifecycle status. onResolve is called only from the confirmation dialog, and the
 * owner's viewing of messages is reported through onDidRender.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.repository.FeedbackConversationState
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationOperationState
import com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit

@Composable
private fun RowScope.renderRetryButton() {
        Text("重试")
}

@Composable
private fun renderResolvedPrompt() {
        Text("标记为已解决？")
}

@Composable
private fun RowScope.renderMarkResolvedButton() {
        Text("标记为已解决")
}

@Composable
private fun RowScope.renderNewFeedbackButton() {
        Text("新建反馈")
}

@Composable
private fun renderSupplementLabel() {
        Text("补充内容")
}

@Composable
private fun RowScope.renderCancelButton() {
                Text("取消")
}

@Composable
private fun renderResolvedNotice() {
                Text("解决后 30 天内仍可通过补充重新打开。")
}

@Composable
private fun RowScope.renderConfirmResolveButton() {
                Text("确认解决")
}

@Composable
private fun RowScope.renderContactMethodButton() {
                                Text("联系方式")
}

@Composable
private fun RowScope.renderResolvedActionButton() {
                                Text("标记为已解决")
}

@Composable
private fun renderBackButton() {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
}

@Composable
private fun RowScope.renderNewFeedbackLink() {
                            Text("新建反馈")
}

@Composable
fun FeedbackConversationScreen(
    onNavigateBack: () -> Unit,
    onNewFeedback: () -> Unit,
    viewModel: FeedbackConversationViewModel = hiltViewModel(),
) {
    // Each flow is collected with collectAsState, so any emission recomposes the screen with the
    // latest value.
    val uiState by viewModel.state.collectAsState()
    val draft by viewModel.draft.collectAsState()
    val operation by viewModel.operation.collectAsState()
    val screenshot by viewModel.screenshot.collectAsState()
    // The screenshot bytes stay in the view model; the content only learns whether one is
    // attached, through hasScreenshot.
    FeedbackConversationContent(
        feedbackId = viewModel.feedbackId,
        state = uiState,
        draft = draft,
        operation = operation,
        callbacks = FeedbackConversationCallbacks(
            onNavigateBack = onNavigateBack,
            onNewFeedback = onNewFeedback,
            onRefresh = viewModel::refresh,
            onDidRender = viewModel::didRender,
            onDraftChange = viewModel::updateDraft,
            onSend = viewModel::send,
            onResolve = viewModel::resolve,
            onScreenshotChange = viewModel::updateScreenshot,
            loadScreenshot = viewModel::getScreenshot,
            loadContact = viewModel::loadContact,
            saveContact = viewModel::saveContact,
        ),
        hasScreenshot = screenshot != null,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FeedbackConversationContent(
    feedbackId: String,
    state: FeedbackConversationState,
    draft: String,
    operation: FeedbackConversationOperationState,
    callbacks: FeedbackConversationCallbacks,
    hasScreenshot: Boolean = false,
) {
    // Plain remembered flag, so a pending confirmation is lost if this composable leaves the
    // composition.
    var showResolveDialog by remember { mutableStateOf(false) }

    val conversation = state.conversation
    // A missing conversation, a missing feedback or a false flag all count as not owner.
    val isOwner = conversation?.feedback?.isOwner == true
    // Keyed on feedbackId and isOwner, so switching feedback or losing ownership recreates the
    // flag as false and closes an open editor.
    var showContactEditor by remember(feedbackId, isOwner) { mutableStateOf(false) }

    val loadContact = callbacks.loadContact
    val saveContact = callbacks.saveContact
    // Only the owner may edit contact details, and only when both contact callbacks exist
    val canEditContact = isOwner && loadContact != null && saveContact != null

    // The callback properties are copied into locals above so the null checks here smart-cast them
    // to non-null for FeedbackContactEditor; the third argument closes the editor by clearing the
    // flag.
    if (showContactEditor && isOwner && loadContact != null && saveContact != null) {
        FeedbackContactEditor(loadContact, saveContact, { showContactEditor = false })
    }

    // The effect restarts whenever the message list, the unread count or ownership changes. For
    // example, a refresh that adds a message changes conversation.messages, the effect relaunches,
    // and onDidRender runs once for an owner. Non-owners never trigger it.
    LaunchedEffect(conversation?.messages, conversation?.feedback?.unreadCount, isOwner) {
        if (isOwner) callbacks.onDidRender()
    }

    // Resolve confirmation
    if (showResolveDialog) {
        // Dismissing by tapping outside or pressing back only closes the dialog. The confirm
        // button closes it first and then calls onResolve.
        AlertDialog(
            onDismissRequest = { showResolveDialog = false },
            title = { Text("确认结束反馈？") },
            text = { Text("结束后该反馈不可再补充，仍可查看历史。") },
            confirmButton = {
                TextButton(onClick = {
                    showResolveDialog = false
                    callbacks.onResolve()
                }) { Text("确认结束") }
            },
            dismissButton = {
                TextButton(onClick = { showResolveDialog = false }) { Text("取消") }
            },
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("反馈 #$feedbackId") },
                navigationIcon = {
                    IconButton(onClick = callbacks.onNavigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                },
                actions = {
                    if (canEditContact) {
                        TextButton(onClick = { showContactEditor = true }) {
                            Text("填写联系方式")
                        }
                    }
                },
            )
        },
        bottomBar = {
            val feedback = conversation?.feedback?.takeIf { it.isOwner }
            if (feedback != null) {
                FeedbackConversationActions(
                    summary = feedback,
                    draft = draft,
                    operation = operation,
                    callbacks = callbacks,
                    onResolveRequest = { showResolveDialog = true },
                    hasScreenshot = hasScreenshot,
                )
            }
        },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isLoading,
            onRefresh = callbacks.onRefresh,
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Full-screen loading and error views appear only while no conversation is loaded.
            // Once a conversation exists, a reload or error keeps the timeline visible, and the
            // error is passed into it as a trailing line. With no conversation, no loading and no
            // error, the box stays empty.
            if (state.isLoading && conversation == null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            } else if (state.error != null && conversation == null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(state.error ?: "", color = MaterialTheme.colorScheme.error)
                        TextButton(onClick = callbacks.onRefresh) { Text("重试") }
                    }
                }
            } else if (conversation != null) {
                FeedbackTimeline(conversation, state.error, callbacks.loadScreenshot)
            }
        }
    }
}

/**
 * Only the first matching notice in the if/else chain is shown, checked in this order: locked,
 * reopen window expired, reply channel not in_app, resolved. For example, an unlocked resolved
 * feedback older than 30 days shows only the expiry notice, even if its channel is also not
 * in_app.
 */
@Composable
private fun FeedbackConversationActions(
    summary: FeedbackRepository.FeedbackSummary,
    draft: String,
    operation: FeedbackConversationOperationState,
    callbacks: FeedbackConversationCallbacks,
    onResolveRequest: () -> Unit,
    hasScreenshot: Boolean,
) {
    val lockedAt = summary.conversationLockedAt
    // Exact string match, so any other channel value, including a different letter case, disables
    // in-app replies.
    val replyChannelOk = summary.replyChannel == "in_app"
    // A null resolvedAt yields false, so feedback that was never resolved cannot expire.
    val reopenExpired = feedbackReopenExpired(summary.resolvedAt)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (lockedAt != null) {
            Text("此反馈已结束", color = MaterialTheme.colorScheme.onSurfaceVariant)
            TextButton(onClick = callbacks.onNewFeedback) { Text("新建反馈") }
        } else if (reopenExpired) {
            Text(
                "此反馈已结束超过 30 天，请新建反馈。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            TextButton(onClick = callbacks.onNewFeedback) { Text("新建反馈") }
        } else if (!replyChannelOk) {
            Text("此反馈使用外部联系方式或无需回复，不能在 App 内补充。")
        } else if (summary.lifecycleStatus == "resolved") {
            Text("继续反馈将重新打开（解决后 30 天内）")
        }

        // Operation errors show under whichever notice applies, including when no draft editor is
        // shown.
        if (operation is FeedbackConversationOperationState.Error) {
            Text(operation.message, color = MaterialTheme.colorScheme.error)
        }

        // The else branch can only show a button for unlocked, unexpired feedback whose channel is
        // not in_app. feedbackCanResolve already rejects locked feedback, so in practice this is
        // open feedback that cannot be answered in the app.
        if (lockedAt == null && !reopenExpired && replyChannelOk) {
            FeedbackConversationDraft(
                draft = draft,
                operation = operation,
                hasScreenshot = hasScreenshot,
                canResolve = feedbackCanResolve(summary),
                callbacks = callbacks,
                onResolveRequest = onResolveRequest,
            )
        } else if (!reopenExpired && feedbackCanResolve(summary)) {
            TextButton(
                onClick = onResolveRequest,
                enabled = !isFeedbackOperationInFlight(operation),
            ) { Text("标记已结束") }
        }
    }
}

@Composable
private fun FeedbackConversationDraft(
    draft: String,
    operation: FeedbackConversationOperationState,
    hasScreenshot: Boolean,
    canResolve: Boolean,
    callbacks: FeedbackConversationCallbacks,
    onResolveRequest: () -> Unit,
) {
    // True while the screenshot picker is still preparing the selected image
    var isPreparingScreenshot by remember { mutableStateOf(false) }
    // Sending and Resolving both disable the draft controls, so a send and a resolve cannot
    // overlap from this screen.
    val inFlight = isFeedbackOperationInFlight(operation)

    // The counter counts Unicode code points, not chars. For example, "a😀" has length 3 but shows
    // as 2/2000. Nothing here stops input beyond 2000.
    OutlinedTextField(
        value = draft,
        onValueChange = callbacks.onDraftChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("补充说明") },
        supportingText = {
            Text("${draft.codePointCount(0, draft.length)}/2000")
        },
        minLines = 2,
    )
    Text("登录用户可查看补充内容和截图。", style = MaterialTheme.typography.bodySmall)

    val onScreenshotChange = callbacks.onScreenshotChange
    // The picker is omitted when no screenshot callback is supplied. It receives the same argument
    // order as in FeedbackScreen: whether a screenshot is attached, !inFlight, the change
    // callback, and a lambda storing the Boolean it reports into isPreparingScreenshot.
    if (onScreenshotChange != null) {
        FeedbackScreenshotPicker(
            hasScreenshot,
            !inFlight,
            onScreenshotChange,
            { isPreparingScreenshot = it },
        )
    }

    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Blank or whitespace-only drafts cannot be sent. Sending is also blocked while an image
        // is being prepared, so a message cannot go out without its screenshot.
        Button(
            onClick = callbacks.onSend,
            modifier = Modifier.weight(1f),
            enabled = draft.isNotBlank() && !inFlight && !isPreparingScreenshot,
        ) {
            // Only Sending changes the label; during Resolving the button keeps its normal text
            // but stays disabled.
            Text(
                if (operation is FeedbackConversationOperationState.Sending) "发送中…" else "发送补充",
            )
        }

        if (canResolve) {
            TextButton(
                onClick = onResolveRequest,
                enabled = !inFlight,
            ) { Text("标记已结束") }
        }
    }
}

@Composable
private fun FeedbackTimeline(
    conversation: FeedbackRepository.FeedbackConversation,
    error: String?,
    loadScreenshot: (suspend (String) -> ByteArray?)?,
) {
    // The non-developer side is labelled "我" when the viewer owns the feedback and "反馈用户"
    // otherwise. Developer messages always get "开发者", whatever the viewer.
    val senderLabel = if (conversation.feedback.isOwner) "我" else "反馈用户"
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Initial feedback as first entry
        item {
            val feedback = conversation.feedback
            // The entry "original" loads the screenshot of the initial feedback
            val screenshot = if (loadScreenshot != null && feedback.hasScreenshot) {
                // remember keyed on loadScreenshot builds the loader once per callback instance
                // instead of on every recomposition.
                remember(loadScreenshot) { FeedbackOriginalScreenshotLoader(loadScreenshot) }
            } else null
            FeedbackMessageCard(
                title = senderLabel,
                content = feedback.content,
                createdAt = feedback.createdAt,
                screenshot = screenshot,
            )
        }

        // Keying items by message id keeps each row's remembered loader attached to its message
        // when messages are inserted or reordered.
        items(conversation.messages, key = { it.id }) { message ->
            val screenshot = if (loadScreenshot != null && message.hasScreenshot) {
                // The lambda defers the fetch until the preview invokes it and asks for the
                // screenshot by message id. It is remembered per callback and id, so the preview
                // sees a stable function.
                remember(loadScreenshot, message.id) { suspend { loadScreenshot(message.id) } }
            } else null
            FeedbackMessageCard(
                title = if (message.senderType == "developer") "开发者" else senderLabel,
                content = message.content,
                createdAt = message.createdAt,
                screenshot = screenshot,
            )
        }

        // The error becomes the last list item, so it appears below the newest message instead of
        // replacing the timeline.
        if (error != null) {
            item {
                Text(error, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}

@Composable
internal fun FeedbackMessageCard(
    title: String,
    content: String,
    createdAt: String,
    screenshot: (suspend () -> ByteArray?)?,
) {
    Card(
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row {
                Text(
                    text = title,
                    fontWeight = FontWeight.SemiBold,
                )
                // The weighted spacer takes the free width, pushing the timestamp to the right
                // edge; createdAt is shown as received, without formatting.
                Spacer(Modifier.weight(1f))
                Text(
                    text = createdAt,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Text(text = content)
            if (screenshot != null) {
                FeedbackScreenshotPreview(screenshot)
            }
        }
    }
}

/**
 * All three conditions must hold. For example, an owner's unlocked feedback with status "resolved"
 * returns false, so it shows no resolve button.
 */
fun feedbackCanResolve(feedback: FeedbackRepository.FeedbackSummary): Boolean =
    feedback.isOwner && feedback.conversationLockedAt == null && feedback.lifecycleStatus == "open"

// Replies may reopen a resolved feedback only within 30 days of resolution; unparsable dates count as not expired
fun feedbackReopenExpired(resolvedAt: String?, now: Instant = Instant.now()): Boolean {
    if (resolvedAt == null) return false
    return runCatching {
        // Instant.parse accepts only ISO-8601 instants such as ones ending in Z; anything else
        // throws and is caught. If resolvedAt is instant T, then now = T plus exactly 30 days is
        // not after the limit and gives false, while one second later gives true. Callers may pass
        // a fixed now instead of the current clock.
        now.isAfter(Instant.parse(resolvedAt).plus(30L, ChronoUnit.DAYS))
    }.getOrDefault(false)
}

/**
 * Any other operation state, including Error, counts as idle and re-enables the controls.
 */
private fun isFeedbackOperationInFlight(operation: FeedbackConversationOperationState): Boolean =
    operation is FeedbackConversationOperationState.Sending ||
        operation is FeedbackConversationOperationState.Resolving
