/*
 * Shows the @-mention panel as a fixed-height list of text buttons: an optional AI bot row, an
 * everyone row, one row per loaded member, a load-more row while more pages exist, and cancel.
 * Every choice is reported as an Im2MentionTarget through onMentionSelected. The panel keeps no
 * state and draws nothing unless state.isVisible.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember
import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2MentionPickerState

@Composable
private fun RowScope.cancelButtonContent() { Text(text = "取消") }

/**
 * @提及选择面板（Compose 实现）
 *
 * 包含：@AI（若有）、@全体成员、群成员列表、加载更多、取消
 */
@Composable
fun Im2MentionPicker(
    state: Im2MentionPickerState,
    onMentionSelected: (Im2MentionTarget) -> Unit,
    onDismiss: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning early composes nothing, so the caller's modifier and the Surface take no space
    // while hidden.
    if (!state.isVisible) return

    Surface(
        modifier = modifier.fillMaxWidth(),
        tonalElevation = 4.dp,
        shadowElevation = 4.dp
    ) {
        // The fixed 240dp height makes longer lists scroll inside the panel instead of growing it.
        // Item keys are fixed strings plus each member's userId, and all of them must be unique
        // within the list.
        LazyColumn(
            modifier = Modifier.height(240.dp),
            contentPadding = PaddingValues(vertical = 4.dp)
        ) {
            // AI 选项（若存在）
            state.aiBot?.let { aiBot: Im2MentionTarget ->
                item(key = "mention_ai_bot") {
                    MentionPickerRow(
                        label = "@${aiBot.nickname} · AI",
                        onClick = { onMentionSelected(aiBot) }
                    )
                }
            }

            // @全体成员
            item(key = "mention_all") {
                // The everyone target comes ready-made from the state rather than being built
                // here; member rows build theirs from userId and nickname.
                MentionPickerRow(
                    label = "@全体成员",
                    onClick = { onMentionSelected(state.mentionAllTarget) }
                )
            }

            // 群成员
            items(state.members, key = { it.userId }) { member: Im2GroupMember ->
                MentionPickerRow(
                    label = "@${member.nickname}",
                    onClick = {
                        onMentionSelected(Im2MentionTarget(member.userId, member.nickname))
                    }
                )
            }

            // 加载更多
            if (state.hasMore) {
                item(key = "mention_more") {
                    // Disabled while a page is loading, so repeated taps do not call onLoadMore
                    // again; the label switches to 加载中... in the meantime.
                    TextButton(
                        onClick = onLoadMore,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isLoading
                    ) {
                        Text(if (state.isLoading) "加载中..." else "加载更多")
                    }
                }
            }

            // 取消按钮
            item(key = "mention_cancel") {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("取消")
                }
            }
        }
    }
}

@Composable
private fun MentionPickerRow(
    label: String,
    onClick: () -> Unit
) {
    // Full-width text button used for every selectable row.
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(label)
    }
}
