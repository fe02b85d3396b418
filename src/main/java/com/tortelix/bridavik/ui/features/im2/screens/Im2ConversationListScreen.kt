/*
 * Shows the chat-room list as one LazyColumn split into up to three sections (joined, discover,
 * feedback), each with a sticky header and its rows. The screen collects four StateFlows from the
 * view model and passes plain values down to GroupedConversationListBody, which chooses between a
 * spinner, the empty text and the list. Row clicks go back to the view model. Navigation happens
 * only when the view model emits on navigateToConversation, which is then forwarded to
 * onConversationClick. Errors arrive as one-off messages shown as toasts, and pull-to-refresh is
 * delegated to onPullToRefresh.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuotaCategory
import com.tortelix.bridavik.domain.im2.model.Im2GroupedConversations
import com.tortelix.bridavik.ui.features.im2.components.Im2ConversationRow
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel
import com.tortelix.bridavik.utils.perf.ScreenPerfProbe

@Composable
private fun chatRoomTitleContent() { Text(text = "聊天室") }

/**
 * IM2 会话列表页。
 *
 * - 数据源 = [Im2ConversationListViewModel.grouped]（3 段式）。
 * - 段头渲染使用 `LazyColumn.stickyHeader`：滚动到顶部时段头固定。
 * - 段为空且不要求强制显示时不渲染。
 * - 下拉刷新 + 一次性错误 Toast + 导航信号消费。
 *
 * @param onConversationClick 点击某会话的入口回调（会话 ID、会话名）。
 * @param showBack 是否展示顶部栏；默认 `true`。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Im2ConversationListScreen(
    onConversationClick: (conversationId: String, conversationName: String) -> Unit = { _, _ -> },
    showBack: Boolean = true,
    screenName: String = "im2_conversation_list",
    viewModel: Im2ConversationListViewModel = hiltViewModel(),
) {
    val grouped by viewModel.grouped.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isInitialSyncing by viewModel.isInitialSyncing.collectAsState()
    val joiningIds by viewModel.joiningConversationIds.collectAsState()
    val context = LocalContext.current
    // Total rows across all three sections, reported to the probe as a label; for example, 3
    // joined, 5 discover and 1 feedback gives count=9.
    val probeItemCount = grouped.joinedChat.size + grouped.discoverChat.size + grouped.feedback.size
    // Arguments are passed by position: the screen name, whether any content exists, whether the
    // initial sync has finished, and the count label.
    ScreenPerfProbe(
        screenName,
        !grouped.isEmpty,
        !isInitialSyncing,
        "count=$probeItemCount",
    )

    // 错误信号 → Toast。
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and stops
        // when it leaves.
        viewModel.errorMessage.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // 跳转信号 → 调用调用方传入的回调（默认 no-op）。
    LaunchedEffect(Unit) {
        // A row click alone does not navigate: onConversationClick runs only for targets the view
        // model emits here, so the view model decides whether a clicked row leads anywhere.
        viewModel.navigateToConversation.collect { target ->
            onConversationClick(target.conversationId, target.conversationName)
        }
    }

    Scaffold(
        topBar = {
            if (showBack) {
                // showBack decides whether any top bar is drawn at all; when it is, the bar holds
                // only the title and has no navigation icon.
                TopAppBar(title = { Text(text = "聊天室") })
            }
        },
    ) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.onPullToRefresh() },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // innerPadding is applied to the refresh box, so the pull indicator and the list start
            // below the top bar when it is shown.
            GroupedConversationListBody(
                grouped = grouped,
                isInitialSyncing = isInitialSyncing,
                joiningIds = joiningIds,
                onClick = { conversation -> viewModel.onConversationClick(conversation) },
            )
        }
    }
}

/**
 * 列表主体：3 段式 `LazyColumn` + 每段 sticky header + items。
 *
 * 全空且首次同步中时显示加载圈；全空时渲染“暂无聊天室”占位文案。
 */
@Composable
private fun GroupedConversationListBody(
    grouped: Im2GroupedConversations,
    isInitialSyncing: Boolean,
    joiningIds: Set<String>,
    onClick: (Im2Conversation) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Order matters. An empty result while the first sync runs shows the spinner, and the same
        // empty result afterwards shows the empty text. Any non-empty result shows the list, even
        // if some sections are empty.
        when {
            grouped.isEmpty && isInitialSyncing -> {
                CircularProgressIndicator()
            }
            grouped.isEmpty -> {
                Text(
                    text = "暂无聊天室",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            else -> {
                // 3 段式 stickyHeader + items，由 [conversationSection] 逐段渲染。
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The joined section stays visible with no rows when a chat quota exists, so
                    // its header can still show a count such as 0/3.
                    conversationSection(
                        sectionKey = "joined",
                        header = SectionHeaderData(
                            title = "我的群",
                            quotaText = grouped.chatQuota.quotaText(),
                        ),
                        conversations = grouped.joinedChat,
                        joiningIds = joiningIds,
                        onClick = onClick,
                        forceShowWhenEmpty = grouped.chatQuota != null,
                    )
                    // Discover never forces its header, so it disappears entirely when it has no
                    // rows.
                    conversationSection(
                        sectionKey = "discover",
                        header = SectionHeaderData(
                            title = "发现更多",
                            quotaText = null,
                        ),
                        conversations = grouped.discoverChat,
                        joiningIds = joiningIds,
                        onClick = onClick,
                        forceShowWhenEmpty = false,
                    )
                    // Feedback follows the same quota rule as joined and adds the fixed
                    // one-per-person subtitle.
                    conversationSection(
                        sectionKey = "feedback",
                        header = SectionHeaderData(
                            title = "反馈群",
                            quotaText = grouped.feedbackQuota.quotaText(),
                            subtitle = "每人限 1 个",
                        ),
                        conversations = grouped.feedback,
                        joiningIds = joiningIds,
                        onClick = onClick,
                        forceShowWhenEmpty = grouped.feedbackQuota != null,
                    )
                }
            }
        }
    }
}

/**
 * 段头数据模型。
 *
 * @property title 段标题（如“我的群”“反馈群”）。
 * @property quotaText 额度文案（`current/limit`）；无配额时 null。
 * @property subtitle 副文案（如“每人限 1 个”）；非 null 时显示在标题下方。
 */
private data class SectionHeaderData(
    val title: String,
    val quotaText: String?,
    val subtitle: String? = null,
)

/** 把 chat/feedback 额度折成 `current/limit` 文本；无配额时返回 null。 */
private fun Im2GroupQuotaCategory?.quotaText(): String? =
    this?.let { "${it.current}/${it.limit}" }

/**
 * 把一段会话列表展开为 sticky header + items。
 *
 * @param sectionKey 段唯一 key（`"joined"` / `"discover"` / `"feedback"`）；用作段头与行 key 的前缀。
 * @param header 段头数据（标题 + 额度文案 + 副文案）。
 * @param conversations 该段的会话列表。
 * @param joiningIds 当前正在加群的会话 ID 集合（按行禁用点击）。
 * @param onClick 段内任一行点击回调。
 * @param forceShowWhenEmpty 即使 [conversations] 为空也显示段头。
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.conversationSection(
    sectionKey: String,
    header: SectionHeaderData,
    conversations: List<Im2Conversation>,
    joiningIds: Set<String>,
    onClick: (Im2Conversation) -> Unit,
    forceShowWhenEmpty: Boolean,
) {
    // Returning before any item is added means an empty, unforced section contributes neither
    // header nor rows.
    if (conversations.isEmpty() && !forceShowWhenEmpty) return
    // Header keys carry an h_ prefix, so they differ from row keys, which start with the bare
    // section key; for example, h_joined versus joined_<id>.
    stickyHeader(key = "h_$sectionKey") {
        Im2SectionHeader(
            title = header.title,
            quotaText = header.quotaText,
            subtitle = header.subtitle,
        )
    }
    items(
        items = conversations,
        // 加段前缀，避免不同段中的同一会话产生重复 key。
        key = { "${sectionKey}_${it.conversationId}" },
    ) { conversation ->
        val joining = conversation.conversationId in joiningIds
        // 仅已加入的行打 testTag `quittr_joined_chat`。
        val rowModifier = if (conversation.isJoined) {
            // isTraversalGroup groups the semantics of a joined row so that accessibility services
            // traverse its children together.
            Modifier
                .semantics { isTraversalGroup = true }
                .testTag("quittr_joined_chat")
        } else {
            Modifier
        }
        // The click is dropped while the row's conversation is in joiningIds. The joining flag and
        // !isJoined are passed to the row by position.
        Im2ConversationRow(
            conversation,
            { if (!joining) onClick(conversation) },
            rowModifier,
            joining,
            !conversation.isJoined,
        )
        // 行底分割线（左侧 76dp 缩进，右侧贴边）
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 76.dp),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}

/**
 * 段头渲染器：左侧标题（下方可带副文案），右侧可选额度文案。
 */
@Composable
private fun Im2SectionHeader(
    title: String,
    quotaText: String?,
    subtitle: String?,
) {
    // Header row: a translucent surfaceVariant strip at least 36dp tall. The weighted column takes
    // the remaining width, so the quota text sits flush right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
            .defaultMinSize(minHeight = 36.dp)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
            )
            if (subtitle != null) {
                // Adds a 2dp gap above the subtitle by padding an empty Spacer.
                Spacer(modifier = Modifier.padding(top = 2.dp))
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        if (quotaText != null) {
            Text(
                text = quotaText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
