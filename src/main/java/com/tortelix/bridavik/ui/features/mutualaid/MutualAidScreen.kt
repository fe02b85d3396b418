/*
 * Lays out the mutual-aid tab as a column: a switcher row at the top, and the chosen pane filling
 * the rest. The pane and the unread counts come from MutualAidViewModel's StateFlows. A chip tap
 * calls selectPane, which writes the choice to storage, and the shown pane changes only when
 * currentPane sends the stored value back. The forum pane gets its own ForumHomeViewModel, which
 * refreshes once per created post. The chats pane is the conversation list without a back button.
 */
package com.tortelix.bridavik.ui.features.mutualaid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.forum.screens.ForumHomeScreen
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel
import com.tortelix.bridavik.ui.features.im2.screens.Im2ConversationListScreen

/**
 * The mutual-aid tab: a switcher between the forum and the group chats (each with its unread
 * count) over the chosen pane. A post created from here ([postCreated]) refreshes the forum once.
 */
@Composable
fun MutualAidScreen(
    actions: MutualAidNavigationActions,
    viewModel: MutualAidViewModel,
    postCreated: Boolean,
    onPostCreatedHandled: () -> Unit,
) {
    // collectAsState recomposes the screen whenever either flow emits. Both flows start with a
    // value (Forum, and zero counts), so the first frame never waits.
    val pane by viewModel.currentPane.collectAsState()
    val unread by viewModel.unreadState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.quittrColors.screenBackground)) {
        MutualAidPaneSwitcher(pane, unread, viewModel::selectPane)
        // The pane takes all the height left under the switcher.
        Box(modifier = Modifier.weight(1f)) {
            when (pane) {
                MutualAidPane.Forum -> {
                    // The forum view model is requested only while the Forum branch is composed.
                    // Pane changes do not come through here.
                    val forumViewModel: ForumHomeViewModel = hiltViewModel()
                    // The effect is keyed on postCreated. It runs when the flag changes, or when
                    // the forum branch enters with the flag already true. onPostCreatedHandled
                    // runs before the refresh so the caller can clear the flag, and the rerun with
                    // false does nothing.
                    LaunchedEffect(postCreated) {
                        if (postCreated) {
                            onPostCreatedHandled()
                            forumViewModel.refreshPosts()
                        }
                    }
                    ForumHomeScreen(
                        onNavigateToPostDetail = actions.onPostClick,
                        onNavigateToCreatePost = actions.onCreatePost,
                        onNavigateToUserProfile = actions.onUserProfileClick,
                        onNavigateToEditPost = actions.onEditPost,
                        onNavigateToSearch = actions.onOpenSearch,
                        onNavigateToReply = actions.onReplyPost,
                        viewModel = forumViewModel,
                    )
                }
                // showBack is false because this list is shown as a tab pane, with nothing to go
                // back to.
                MutualAidPane.Im -> Im2ConversationListScreen(
                    onConversationClick = actions.onOpenConversation,
                    showBack = false,
                    screenName = "mutual_aid_im",
                )
            }
        }
    }
}

@Composable
private fun MutualAidPaneSwitcher(
    pane: MutualAidPane,
    unread: MutualAidUnreadState,
    onSelect: (MutualAidPane) -> Unit,
) {
    // statusBarsPadding keeps the chips clear of the status bar, since the switcher is the top of
    // the screen.
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each chip gets only its own pane's count. The chip is selected when the current pane
        // equals its constant.
        PaneChip("论坛", pane == MutualAidPane.Forum, unread.forumUnread) { onSelect(MutualAidPane.Forum) }
        PaneChip("群聊", pane == MutualAidPane.Im, unread.imUnread) { onSelect(MutualAidPane.Im) }
    }
}

@Composable
private fun PaneChip(title: String, selected: Boolean, count: Int, onClick: () -> Unit) {
    val colors = MaterialTheme.quittrColors
    // The badge appears only for counts above zero and caps its text: 99 shows "99", and 150 shows
    // "99+".
    BadgedBox(badge = { if (count > 0) Badge { Text(if (count > 99) "99+" else count.toString()) } }) {
        // background, then clickable, then padding: the fill and the tap area both cover the
        // padded chip, not just the text.
        Text(
            text = title,
            color = if (selected) colors.onAccent else colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier
                .background(if (selected) colors.accent else colors.cardBackground, RoundedCornerShape(18.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 8.dp),
        )
    }
}
