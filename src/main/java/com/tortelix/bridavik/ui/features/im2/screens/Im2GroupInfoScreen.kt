/*
 * Shows a group's info page: a member preview card, a settings card with the group name and latest
 * announcement, and a leave action. The screen collects six StateFlows from Im2GroupInfoViewModel
 * into a GroupInfoUiState and bundles the caller's navigation lambdas into GroupInfoActions;
 * GroupInfoContent then picks the spinner, the error screen or the list. Leaving goes through a
 * confirmation dialog held in local state, then viewModel.onLeaveGroup, and success or errors come
 * back as one-off events. Owner status is the string comparison myRole == "owner", which switches
 * both the leave row's text and the dialog.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun backButtonContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.DarkGray)
}

@Composable
private fun RowScope.exitButtonContent() {
    Text(text = "退出", color = MaterialTheme.colorScheme.error)
}

@Composable
private fun RowScope.cancelButtonContent() { Text(text = "取消") }

@Composable
private fun RowScope.retryButtonContent() { Text(text = "重试") }

/** 群信息页：成员预览、群公告、退出或解散群聊。 */
@Composable
fun Im2GroupInfoScreen(
    onBackClick: () -> Unit = {},
    onLeaveSuccess: (() -> Unit)? = null,
    onOpenAnnouncement: ((conversationId: String) -> Unit)? = null,
    onOpenGroupMembers: ((conversationId: String) -> Unit)? = null,
    viewModel: Im2GroupInfoViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Each flow is collected separately; any change recomposes the screen and rebuilds uiState.
    val isLoading by viewModel.isLoading.collectAsState()
    val hasError by viewModel.hasError.collectAsState()
    val groupDetail by viewModel.groupDetail.collectAsState()
    val previewMembers by viewModel.previewMembers.collectAsState()
    val latestAnnouncement by viewModel.latestAnnouncement.collectAsState()
    val isLeaving by viewModel.isLeaving.collectAsState()
    // Local only; the leave row sets it, and dismiss or confirm clears it.
    var showLeaveDialog by remember { mutableStateOf(false) }

    // Rebuilt on every recomposition; the three colors are read below as background,
    // itemBackground and divider.
    val colors = GroupInfoColors(
        Color(0xFFEDEDED),
        Color.White,
        Color(0xFFE5E5E5),
    )
    val actions = GroupInfoActions(
        onBackClick = onBackClick,
        onLeaveSuccess = onLeaveSuccess,
        onOpenAnnouncement = onOpenAnnouncement,
        onOpenGroupMembers = onOpenGroupMembers,
    )
    val uiState = GroupInfoUiState(
        isLoading = isLoading,
        hasError = hasError,
        groupDetail = groupDetail,
        previewMembers = previewMembers,
        latestAnnouncement = latestAnnouncement,
        isLeaving = isLeaving,
    )

    // LeaveSuccess prefers onLeaveSuccess and falls back to onBackClick when the caller passed
    // none; Error shows its message as a short toast.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is Im2GroupInfoViewModel.UiEvent.LeaveSuccess -> {
                    val leave = actions.onLeaveSuccess ?: actions.onBackClick
                    leave()
                }
                is Im2GroupInfoViewModel.UiEvent.Error -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // The dialog receives groupDetail directly, so its owner check follows the latest loaded
    // detail.
    if (showLeaveDialog) {
        LeaveGroupDialog(
            detail = groupDetail,
            onDismiss = { showLeaveDialog = false },
            onConfirm = {
                showLeaveDialog = false
                viewModel.onLeaveGroup()
            },
        )
    }

    Scaffold(
        topBar = {
            GroupInfoTopBar(
                detail = groupDetail,
                containerColor = colors.background,
                onBackClick = actions.onBackClick,
            )
        },
    ) { innerPadding ->
        GroupInfoContent(
            state = uiState,
            colors = colors,
            conversationId = viewModel.conversationId,
            actions = actions,
            onRetry = viewModel::onRetry,
            onLeaveClick = { showLeaveDialog = true },
            modifier = Modifier.padding(innerPadding),
        )
    }
}

@Composable
private fun GroupInfoContent(
    state: GroupInfoUiState,
    colors: GroupInfoColors,
    conversationId: String,
    actions: GroupInfoActions,
    onRetry: () -> Unit,
    onLeaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // There are three branches. Loading with no detail shows the spinner. Not loading, with no
    // detail and an error, shows the retry screen. Everything else shows the list, so an error
    // with a loaded detail still shows the list, and no detail with no error shows the list with
    // its fallback texts.
    when {
        state.isLoading && state.groupDetail == null -> GroupInfoLoading(
            colors = colors,
            modifier = modifier,
        )
        !state.isLoading && state.groupDetail == null && state.hasError -> GroupInfoError(
            colors = colors,
            onRetry = onRetry,
            modifier = modifier,
        )
        else -> GroupInfoList(
            state = state,
            colors = colors,
            conversationId = conversationId,
            actions = actions,
            onLeaveClick = onLeaveClick,
            modifier = modifier,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GroupInfoTopBar(
    detail: Im2GroupDetail?,
    containerColor: Color,
    onBackClick: () -> Unit,
) {
    // The title includes the member count once detail is loaded, for example 聊天信息(12) for
    // memberCount 12; the back button is a plain < text.
    TopAppBar(
        title = {
            Text(
                text = detail?.let { "聊天信息(${it.memberCount})" } ?: "聊天信息",
                color = Color.Black,
                fontSize = 18.sp,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) { Text("<") }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
    )
}

@Composable
private fun GroupInfoError(
    colors: GroupInfoColors,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    // The background is applied before the caller's modifier, so it also fills the area under the
    // scaffold's inner padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "加载失败",
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(12.dp))
            Button(onClick = onRetry) { Text("重试") }
        }
    }
}

@Composable
private fun GroupInfoList(
    state: GroupInfoUiState,
    colors: GroupInfoColors,
    conversationId: String,
    actions: GroupInfoActions,
    onLeaveClick: () -> Unit,
    modifier: Modifier,
) {
    // Same ordering as the error and loading screens: background first, then the padded modifier.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .then(modifier),
    ) {
        // The list always holds exactly three items, one per card, in the order members, settings,
        // leave.
        item {
            // With no members handler, onViewAll does nothing, but its rows stay tappable.
            GroupInfoMembersSection(
                previewMembers = state.previewMembers,
                cardBackground = colors.itemBackground,
                onViewAll = { actions.onOpenGroupMembers?.invoke(conversationId) },
            )
        }
        item {
            // onAnnouncementClick is null when no handler was given; otherwise it binds
            // conversationId into a no-argument lambda.
            GroupInfoSettingsSection(
                detail = state.groupDetail,
                announcement = state.latestAnnouncement,
                colors = colors,
                onAnnouncementClick = actions.onOpenAnnouncement?.let { open -> { open(conversationId) } },
            )
        }
        item {
            // A null detail counts as not owner.
            LeaveGroupSection(
                isLeaving = state.isLeaving,
                isOwner = state.groupDetail?.myRole == "owner",
                cardBackground = colors.itemBackground,
                onLeave = onLeaveClick,
            )
        }
    }
}

@Composable
private fun GroupInfoLoading(
    colors: GroupInfoColors,
    modifier: Modifier,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Members card: the preview grid and the full-width view-all row both call onViewAll. The Spacer
 * after the card lies outside its background, so the page background shows as a 10dp gap.
 */
@Composable
private fun GroupInfoMembersSection(
    previewMembers: List<Im2GroupMember>,
    cardBackground: Color,
    onViewAll: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cardBackground),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 10.dp),
        ) {
            MemberPreviewGrid(previewMembers, onViewAll)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onViewAll() }
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "查看全部群成员",
                color = Color(0xFF666666),
                fontSize = 15.sp,
            )
        }
    }
    Spacer(Modifier.height(10.dp))
}

@Composable
private fun GroupInfoSettingsSection(
    detail: Im2GroupDetail?,
    announcement: Im2Announcement?,
    colors: GroupInfoColors,
    onAnnouncementClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .background(colors.itemBackground),
    ) {
        // Arguments go to WeChatSettingItem by position: label, value, a flag and, for the
        // announcement row, an optional click handler. A missing detail shows 未命名, and a missing
        // announcement shows 未设置.
        WeChatSettingItem(
            "群聊名称",
            detail?.name ?: "未命名",
            false,
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 0.5.dp,
            color = colors.divider,
        )
        WeChatSettingItem(
            "群公告",
            announcement?.title ?: "未设置",
            true,
            onAnnouncementClick,
        )
    }
    // As with the other cards, the gap below is a Spacer outside the card background.
    Spacer(Modifier.height(8.dp))
}

/**
 * Leave card: the whole row is clickable, and while isLeaving it shows a small spinner instead of
 * text. Owners see the dissolve wording; everyone else sees the delete-and-leave wording.
 */
@Composable
private fun LeaveGroupSection(
    isLeaving: Boolean,
    isOwner: Boolean,
    cardBackground: Color,
    onLeave: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(cardBackground)
            .clickable { onLeave() }
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (isLeaving) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else {
            Text(
                text = if (isOwner) "解散群聊" else "删除并退出",
                color = Color(0xFFFA5151),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
    Spacer(Modifier.height(32.dp))
}

@Composable
private fun LeaveGroupDialog(
    detail: Im2GroupDetail?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Uses the same owner test as the leave row, computed here from detail; a null detail gives
    // the member wording and a confirm button.
    val isOwner = detail?.myRole == "owner"
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isOwner) "解散群聊" else "退出群聊") },
        text = {
            Text(
                if (isOwner) {
                    "群主无法直接解散群聊，请先转让群主身份。"
                } else {
                    "退出后不会通知群聊中其他成员，且不会再接收此群聊消息。"
                },
            )
        },
        confirmButton = {
            // 群主无法直接解散，不提供确认按钮
            if (!isOwner) {
                TextButton(onClick = onConfirm) { Text("确定") }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
    )
}
