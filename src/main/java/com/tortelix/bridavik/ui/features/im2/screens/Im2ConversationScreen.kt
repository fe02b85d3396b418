/*
 * Builds the open-conversation screen around Im2ConversationViewModel. It collects ten StateFlows
 * and packs them into Im2ConversationScreenState, packs view-model method references into
 * Im2ConversationScreenCallbacks, and hands both, with one LazyListState, to
 * Im2ConversationContent. Im2ConversationEffects runs three long-lived coroutines: one turns
 * one-off UI events into toasts, a phone-binding request or scrolls, one forwards an auto-send
 * message, and one streams the list viewport back to the view model. The code treats item 0 as the
 * bottom: ScrollToBottom targets it, and the highest visible index is reported as the oldest
 * visible. Sub-page navigation first records the scroll position, then calls the caller's handler.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.features.im2.components.Im2OfficialBadge
import com.tortelix.bridavik.ui.features.im2.components.resolveBottomButtonState
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert

@Composable
private fun groupDetailsTitleContent() {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = "群详情",
        tint = WeChatTextColor
    )
}

@Composable
private fun backButtonContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = WeChatTextColor)
}

private val WeChatBackground = Color(0xFFEDEDED)

/**
 * Dark text color shared by the title, the back arrow and the group-details icon.
 */
private val WeChatTextColor = Color(0xFF191919)

@Composable
fun Im2ConversationScreen(
    autoSendMessage: String? = null,
    actions: Im2ConversationScreenActions = Im2ConversationScreenActions(),
    viewModel: Im2ConversationViewModel = hiltViewModel()
) {
    val messages by viewModel.messages.collectAsState()
    val isFirstScreenLoading by viewModel.isFirstScreenLoading.collectAsState()
    val composerText by viewModel.composerText.collectAsState()
    val mentionPickerState by viewModel.mentionPickerState.collectAsState()
    val replyTarget by viewModel.replyTarget.collectAsState()
    val showAllHistoryLoadedTip by viewModel.showAllHistoryLoadedTip.collectAsState()
    val isLoadingHistory by viewModel.isLoadingHistory.collectAsState()
    val pendingNewCount by viewModel.pendingNewCount.collectAsState()
    val isOfficial by viewModel.isOfficial.collectAsState()
    val browsingMode by viewModel.browsingMode.collectAsState()
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Holds the Int pixel height written by the last callback passed to
    // Im2ConversationScreenCallbacks; it is 0 until the first measurement arrives.
    var topBarHeight by remember { mutableIntStateOf(0) }
    // Converted with the current density and passed as the last field of
    // Im2ConversationListUiState; for example, 147 px at density 2.625 gives 56 dp.
    val topBarHeightDp = with(density) { topBarHeight.toDp() }
    // remember needs no keys because derivedStateOf reads pendingNewCount and browsingMode through
    // their State delegates and recomputes only when one of them changes.
    val bottomButtonState by remember {
        derivedStateOf { resolveBottomButtonState(pendingNewCount, browsingMode) }
    }
    // Both are null when the caller supplies no handler; a null onOpenGroupInfo removes the
    // group-details button from the top bar.
    val onOpenAnnouncement = rememberSubPageAction(actions.onOpenAnnouncement, viewModel, listState)
    val onOpenGroupInfo = rememberSubPageAction(actions.onOpenGroupInfo, viewModel, listState)

    Im2ConversationEffects(
        autoSendMessage = autoSendMessage,
        viewModel = viewModel,
        listState = listState,
        onRequirePhoneBinding = actions.onRequirePhoneBinding
    )

    // System back calls the same onBackClick as the top bar's arrow.
    BackHandler { actions.onBackClick() }

    Scaffold(
        topBar = {
            Im2ConversationTopBar(
                title = viewModel.conversationName.ifBlank { "会话" },
                isOfficial = isOfficial,
                onBackClick = actions.onBackClick,
                onOpenGroupInfo = onOpenGroupInfo,
            )
        }
    ) { innerPadding ->
        val state = Im2ConversationScreenState(
            isFirstScreenLoading,
            composerText,
            mentionPickerState,
            replyTarget,
            Im2ConversationListUiState(
                messages,
                viewModel.currentUserId,
                showAllHistoryLoadedTip,
                isLoadingHistory,
                topBarHeightDp
            ),
            bottomButtonState
        )
        // Passed by position, so the order must match the Im2ConversationScreenCallbacks
        // constructor.
        val callbacks = Im2ConversationScreenCallbacks(
            viewModel::onRetryClick,
            onOpenAnnouncement,
            viewModel::onNewMessagesBadgeClick,
            viewModel::onScrollToBottomClick,
            viewModel::onComposerTextChanged,
            viewModel::onSendClick,
            viewModel::onMentionSelected,
            viewModel::onMentionPickerDismiss,
            viewModel::onMentionPickerLoadMore,
            viewModel::onReplyToMessage,
            viewModel::onCancelReply,
            { topBarHeight = it }
        )
        Im2ConversationContent(state, listState, callbacks, Modifier.padding(innerPadding))
    }
}

@Composable
private fun Im2ConversationEffects(
    autoSendMessage: String?,
    viewModel: Im2ConversationViewModel,
    listState: LazyListState,
    onRequirePhoneBinding: () -> Unit
) {
    val context = LocalContext.current
    // Restarts only if the view model, the list state or the phone-binding callback changes.
    // collectLatest cancels an unfinished handler when the next event arrives; for example, a
    // running scroll animation stops when a CompensateScroll follows.
    LaunchedEffect(viewModel, listState, onRequirePhoneBinding) {
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is Im2ConversationViewModel.UiEvent.SendFailed -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }

                Im2ConversationViewModel.UiEvent.RequirePhoneBinding -> {
                    onRequirePhoneBinding()
                }

                is Im2ConversationViewModel.UiEvent.ScrollToBottom -> {
                    listState.animateScrollToItem(0)
                }

                is Im2ConversationViewModel.UiEvent.CompensateScroll -> {
                    // Jumps, without animation, to the anchor item and pixel offset supplied by
                    // the view model.
                    listState.scrollToItem(event.anchorIndex, event.anchorOffset)
                }
            }
        }
    }

    // Runs on first composition and again whenever autoSendMessage changes; a null or blank value
    // sends nothing.
    LaunchedEffect(autoSendMessage) {
        val message = autoSendMessage
        if (!message.isNullOrBlank()) {
            viewModel.triggerAutoSend(message)
        }
    }

    LaunchedEffect(listState) {
        // snapshotFlow re-runs this block whenever the scroll position or layout it reads changes.
        // For example, first visible item 3 at offset 40, 50 items in total and visible indices 3
        // to 9 give a viewport of (3, 40, 50, 9).
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val anchorIndex = listState.firstVisibleItemIndex
            val anchorOffset = listState.firstVisibleItemScrollOffset
            val totalCount = layoutInfo.totalItemsCount
            // Highest visible index; falls back to the anchor when nothing is laid out
            val oldestVisibleIndex = layoutInfo.visibleItemsInfo.maxOfOrNull { it.index } ?: anchorIndex
            Im2MessageViewport(anchorIndex, anchorOffset, totalCount, oldestVisibleIndex)
        }
            .collect { viewport ->
                viewModel.onListViewportChanged(
                    viewport.anchorIndex,
                    viewport.anchorOffset,
                    viewport.totalCount,
                    viewport.oldestVisibleIndex
                )
            }
    }
}

/**
 * Wraps a caller's sub-page handler, or returns null when there is none. The lambda it builds
 * first gives the view model the current first visible index and offset, then opens the sub-page
 * with the conversation id and name, so the scroll position is recorded before the screen is left.
 */
@Composable
private fun rememberSubPageAction(
    onEnterSubPage: ((conversationId: String, conversationName: String) -> Unit)?,
    viewModel: Im2ConversationViewModel,
    listState: LazyListState
): (() -> Unit)? {
    return onEnterSubPage?.let {
        {
            viewModel.onEnterSubPage(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset
            )
            onEnterSubPage(viewModel.conversationId, viewModel.conversationName)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Im2ConversationTopBar(
    title: String,
    isOfficial: Boolean,
    onBackClick: () -> Unit,
    onOpenGroupInfo: (() -> Unit)?,
) {
    TopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets a long title shrink and ellipsize so the official
                // badge stays on screen, while a short title keeps its natural width with the
                // badge right after it.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = WeChatTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                if (isOfficial) {
                    Im2OfficialBadge()
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                backButtonContent()
            }
        },
        actions = {
            if (onOpenGroupInfo != null) {
                IconButton(onClick = onOpenGroupInfo) {
                    groupDetailsTitleContent()
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = WeChatBackground)
    )
}
