/*
 * Holds reusable pieces of the post detail screen: the post body with its review status for the
 * author, and two AlertDialog wrappers, one confirming an action and one collecting a report
 * reason. The dialogs are stateless, so the caller owns the reason text and their visibility and
 * gets each edit and button press back through callbacks. Small private composables fill each
 * dialog slot, and the public composables hold fixed button and placeholder labels.
 */
package com.tortelix.bridavik.ui.features.forum.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.components.ForumPostImageDetail
import com.tortelix.bridavik.ui.features.forum.composables.PostRejectBanner
import com.tortelix.bridavik.ui.features.forum.composables.ReviewProblemCard

@Composable
fun RowScope.cancelReportButton() {
    Text("取消")
}

@Composable
fun reportReasonPlaceholder() {
    Text("描述举报理由（选填）")
}

@Composable
fun RowScope.submitReportButton() {
    Text("提交举报")
}

@Composable
fun RowScope.editPostButton() {
    Text("修改帖子")
}

@Composable
fun RowScope.cancelDialogButton() {
    Text("取消")
}

@Composable
private fun reportDialogDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text("取消")
    }
}

// Ignores input beyond the 500 character limit
private fun onReportTextChanged(onReasonChange: (String) -> Unit, it: String) {
    // An over-long change is dropped whole rather than cut, so a paste that would pass the limit
    // leaves the text as it was. Example: 490 characters plus 20 pasted is 510, so the field stays
    // at 490 instead of becoming 500.
    if (it.length <= 500) {
        onReasonChange(it)
    }
}

@Composable
private fun reportDialogTitleText(title: String) {
    Text(title)
}

@Composable
private fun reportDialogContent(reason: String, onReasonChange: (String) -> Unit) {
    Column {
        // The field shows at most four lines, and longer text scrolls inside it. The value is
        // whatever the caller last stored through onReasonChange.
        OutlinedTextField(
            value = reason,
            onValueChange = { onReportTextChanged(onReasonChange, it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("请填写举报原因") },
            maxLines = 4,
        )
        // The counter reflects the caller's stored reason, so it stays at or under 500 only while
        // the caller stores just the values passed through onReasonChange.
        Text(
            text = "${reason.length}/500",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

@Composable
private fun reportDialogSubmitButton(onSubmit: () -> Unit) {
    TextButton(onClick = onSubmit) {
        Text("提交")
    }
}

@Composable
private fun confirmDialogTitleText(title: String) {
    Text(title)
}

@Composable
private fun confirmDialogConfirmButton(text: String, confirmColor: Color) {
    Text(
        text = text,
        color = confirmColor,
    )
}

@Composable
private fun confirmDialogDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text("取消")
    }
}

@Composable
private fun confirmDialogTextBody(text: String) {
    Text(text)
}

@Composable
fun ForumConfirmDialog(
    title: String,
    text: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmColor: Color = Color.Unspecified,
) {
    // Back presses and taps outside call onDismiss, the same as the cancel button. Neither button
    // closes the dialog itself, so the caller must stop showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { confirmDialogTitleText(title) },
        text = { confirmDialogTextBody(text) },
        confirmButton = { confirmDialogConfirmContent(onConfirm, confirmLabel, confirmColor) },
        dismissButton = { confirmDialogDismissButton(onDismiss) },
    )
}

/**
 * With the default Color.Unspecified the label falls back to the button's normal content color.
 */
@Composable
private fun confirmDialogConfirmContent(onConfirm: () -> Unit, confirmLabel: String, confirmColor: Color) {
    TextButton(onClick = onConfirm) {
        confirmDialogConfirmButton(text = confirmLabel, confirmColor = confirmColor)
    }
}

@Composable
fun ForumPostContentSection(
    post: ForumPostUi,
    isOwn: Boolean,
    onEditPost: () -> Unit,
    onRequestAppeal: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the author sees review status, and only while the post is not Accepted. Every
        // non-accepted state shows the banner, but the problem card and the edit and appeal
        // buttons appear just for Rejected or Failed.
        if (isOwn && post.reviewState != ReviewState.Accepted) {
            PostRejectBanner(post.reviewState)
            Spacer(modifier = Modifier.height(10.dp))
            if (post.reviewState == ReviewState.Rejected || post.reviewState == ReviewState.Failed) {
                ReviewProblemCard(
                    post.reviewReason,
                    post.reviewReasonRaw,
                    post.updatedAt,
                    post.appealStatus,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Button(onClick = onEditPost) { Text("修改后重新提交") }
                    // An appeal already Pending hides the button even when canAppeal is true, so
                    // the same post cannot be appealed twice at once.
                    if (post.canAppeal && post.appealStatus != AppealStatus.Pending) {
                        OutlinedButton(onClick = onRequestAppeal) { Text("提交申诉") }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // 标题
        if (!post.title.isNullOrBlank()) {
            // Null or blank titles skip both the text and its spacer, so the content starts at the
            // top.
            Text(
                text = post.title,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // 内容
        Text(
            text = post.content,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, lineHeight = 22.sp)
        )

        // 图片
        if (post.imageUrls.isNotEmpty()) {
            // The spacer sits inside the check so a post without images leaves no trailing gap.
            Spacer(modifier = Modifier.height(12.dp))
            ForumPostImageDetail(post.imageUrls)
        }
    }
}

@Composable
fun ForumReportDialog(
    title: String,
    reason: String,
    onReasonChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The report dialog follows the confirm dialog's contract: dismissal goes to onDismiss, and
    // submitting does not hide it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { reportDialogTitleText(title) },
        text = { reportDialogContent(reason, onReasonChange) },
        confirmButton = { reportDialogSubmitButton(onSubmit) },
        dismissButton = { reportDialogDismissButton(onDismiss) },
    )
}
