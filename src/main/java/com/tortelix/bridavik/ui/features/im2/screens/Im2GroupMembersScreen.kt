/*
 * Lists a group's members page by page and lets owners and admins act on them. Members, group
 * detail and paging flags come from Im2GroupMembersViewModel. memberManagementPermissions turns
 * the caller's own role into a canManage flag, and when it is set only rows for non-owner members
 * become tappable. Tapping stores the member in local selected state, which opens
 * MemberActionDialog; each dialog action calls the view model and then clears the selection.
 * Paging is driven by the list's layout: when the last row is visible and more pages exist,
 * onLoadMore is called.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
private fun backButtonContent() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
}

@Composable
private fun LazyItemScope.memberItemContent() {
    // Footer row shown as the last list item while the next page loads.
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

@Composable
private fun mutedLabelContent() {
    Text(
        text = "禁言中",
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
private fun RowScope.unmuteButtonContent() { Text(text = "解除禁言") }

@Composable
private fun RowScope.cancelButtonContent() { Text(text = "取消") }

@Composable
private fun RowScope.removeFromGroupButtonContent() { Text(text = "移出群聊", color = MaterialTheme.colorScheme.error) }

@Composable
private fun placeholderContent() = Unit

/** Mute lengths offered to group managers, in seconds. */
private val MuteDurations = listOf("10 分钟" to 600, "1 小时" to 3600, "12 小时" to 43200, "1 天" to 86400)

/** Owners and admins manage members; nobody manages the owner. */
internal fun memberManagementPermissions(myRole: String?): MemberManagementPermissions {
    // A null role is treated as member. For example, null gives canManage false, admin gives true,
    // and any other string gives false.
    val role = myRole ?: "member"
    return MemberManagementPermissions(myRole = role, canManage = role == "owner" || role == "admin")
}

/**
 * The members of a group, page by page. Owners and admins tap a member (not the owner) to mute,
 * unmute or remove them; every action reports back through a toast and reloads the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Im2GroupMembersScreen(
    onNavigateBack: () -> Unit = {},
    viewModel: Im2GroupMembersViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val members by viewModel.members.collectAsState()
    val groupDetail by viewModel.groupDetail.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    // Recomputed on each recomposition from the latest group detail; before the detail loads,
    // canManage is false.
    val permissions = memberManagementPermissions(groupDetail?.myRole)
    var selected by remember { mutableStateOf<Im2GroupMember?>(null) }
    val listState = rememberLazyListState()

    // Keyed on the view model, so the collector restarts only if a different view model is
    // supplied.
    LaunchedEffect(viewModel) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is Im2GroupMembersViewModel.UiEvent.Toast ->
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // The next page loads once the last row comes into view.
    val atEnd by remember {
        derivedStateOf {
            // With nothing laid out, last is -1 and the total is 0, so atEnd is true; that is why
            // the load effect also requires a non-empty list.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // The loading footer counts in totalItemsCount: with 20 members plus the footer the
            // total is 21, and index 20 must be visible.
            last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Also keyed on members.size, so after a page lands while the end is still visible, the check
    // runs again. For example, a short first page that fits on screen keeps requesting the
    // following page until hasMore is false.
    LaunchedEffect(atEnd, hasMore, members.size) {
        if (atEnd && hasMore && members.isNotEmpty()) viewModel.onLoadMore()
    }

    // The title count prefers the group's memberCount and falls back to the loaded size; for
    // example, no detail with 20 rows loaded shows 20 even if more pages exist.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = if (members.isEmpty()) "群成员" else "群成员（${groupDetail?.memberCount ?: members.size}）") },
                navigationIcon = { IconButton(onClick = onNavigateBack) { backButtonContent() } },
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            when {
                // The spinner covers only the first load; once rows exist, later loading keeps the
                // list.
                isLoading && members.isEmpty() -> CircularProgressIndicator()
                members.isEmpty() -> Text(text = "暂无成员", color = MaterialTheme.colorScheme.onSurfaceVariant)
                else -> LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    // Rows are keyed by userId, so every userId in members must be unique.
                    items(members, key = { it.userId }) { member ->
                        val manageable = permissions.canManage && !member.isOwner
                        // Owners are never manageable, and a row with a null onClick gets no
                        // clickable modifier.
                        GroupMemberRow(member, onClick = if (manageable) ({ selected = member }) else null)
                    }
                    if (isLoadingMore) {
                        item(key = "loading_more") { memberItemContent() }
                    }
                }
            }
        }
    }

    // The dialog is composed after the Scaffold and closes by clearing selected, which every
    // action does after calling the view model.
    selected?.let { member ->
        MemberActionDialog(
            member = member,
            onMute = { seconds -> viewModel.onMuteMember(member.userId, seconds); selected = null },
            onUnmute = { viewModel.onUnmuteMember(member.userId); selected = null },
            onKick = { viewModel.onKickMember(member.userId); selected = null },
            onDismiss = { selected = null },
        )
    }
}

@Composable
private fun GroupMemberRow(member: Im2GroupMember, onClick: (() -> Unit)?) {
    // clickable comes before padding, so the whole padded row is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = member.avatar,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(0xFFDDDDDD)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = member.nickname,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            maxLines = 1,
        )
        // isOwner is checked first, so a member flagged as both owner and admin shows only the
        // owner label.
        val roleLabel = when {
            member.isOwner -> "群主"
            member.isAdmin -> "管理员"
            else -> null
        }
        if (roleLabel != null) {
            Text(
                text = roleLabel,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        if (member.isMuted) {
            Spacer(Modifier.width(6.dp))
            Box(Modifier.background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(4.dp))) {
                mutedLabelContent()
            }
        }
    }
}

@Composable
private fun MemberActionDialog(
    member: Im2GroupMember,
    onMute: (Int) -> Unit,
    onUnmute: () -> Unit,
    onKick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // confirmButton is empty, so Cancel is the only button at the bottom.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = member.nickname) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A muted member is offered only unmute. Otherwise there is one mute button per
                // MuteDurations entry; for example, 禁言 1 小时 passes 3600 seconds. Removal is
                // offered in both cases.
                if (member.isMuted) {
                    TextButton(onClick = onUnmute) { unmuteButtonContent() }
                } else {
                    MuteDurations.forEach { (label, seconds) ->
                        TextButton(onClick = { onMute(seconds) }) { Text(text = "禁言 $label") }
                    }
                }
                TextButton(onClick = onKick) { removeFromGroupButtonContent() }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { cancelButtonContent() } },
    )
}
