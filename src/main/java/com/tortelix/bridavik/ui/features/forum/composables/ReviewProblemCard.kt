package com.tortelix.bridavik.ui.features.forum.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ReviewState

/**
 * The review result shown to the author above a post or reply that did not pass review: the
 * reviewer's comment, what it concerns, when it was reviewed and how far an appeal has got.
 * rejectedEdit marks the edit screen's form, which asks for a corrected resubmission.
 */
@Composable
fun ReviewProblemCard(
    reviewComment: String?,
    contentTitle: String?,
    lastReviewedAt: String,
    appealStatus: AppealStatus,
    modifier: Modifier = Modifier,
    rejectedEdit: Boolean = false,
) {
    val color = if (appealStatus == AppealStatus.Pending) ForumStatusColors.appealPending else ForumStatusColors.rejected
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(color.copy(alpha = 0.10f))
            .padding(12.dp),
    ) {
        Text(
            text = if (rejectedEdit) "审核未通过，请修改后重新提交" else "审核未通过",
            color = color,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = "原因：" + (reviewComment?.takeIf { it.isNotBlank() } ?: "未说明"),
            style = MaterialTheme.typography.bodyMedium,
        )
        if (!contentTitle.isNullOrBlank()) {
            Text(text = "内容：$contentTitle", style = MaterialTheme.typography.bodySmall)
        }
        if (lastReviewedAt.isNotBlank()) {
            Text(text = "审核时间：$lastReviewedAt", style = MaterialTheme.typography.bodySmall)
        }
        when (appealStatus) {
            AppealStatus.Pending -> ForumBadge("申诉处理中", ForumStatusColors.appealPending)
            AppealStatus.Denied -> ForumBadge("申诉未通过", ForumStatusColors.appealDenied)
            AppealStatus.Approved -> ForumBadge("申诉已通过", ForumStatusColors.accepted)
            AppealStatus.None -> Unit
        }
    }
}

/** The author's banner for a post that is not published yet: its review state as a badge line. */
@Composable
fun PostRejectBanner(reviewState: ReviewState, modifier: Modifier = Modifier) {
    val (text, color) = reviewState.toBadgeDisplay()
    ForumBadge(text = "审核状态：$text", color = color, modifier = modifier)
}
