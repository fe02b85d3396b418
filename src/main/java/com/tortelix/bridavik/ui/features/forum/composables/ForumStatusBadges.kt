/*
 * Supplies small status labels for forum content: a rounded, tinted text badge, and a mapping from
 * a post's ReviewState to the label text and color that the badge displays. Callers pass the
 * mapped text and color straight into ForumBadge.
 */
package com.tortelix.bridavik.ui.features.forum.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.data.forum.model.ReviewState

/**
 * The fill is the same color as the text at 16% alpha, so each badge tints its background in its
 * own hue. The emphasized flag only switches between Medium and Normal weight.
 */
@Composable
fun ForumBadge(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    emphasized: Boolean = true,
) {
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.labelSmall.copy(
            fontWeight = if (emphasized) FontWeight.Medium else FontWeight.Normal,
        ),
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color = color.copy(alpha = 0.16f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/**
 * Six states collapse into four labels: Sending shares the pending label and Failed shares the
 * rejected label. As an expression with no else branch, this when must list every state, so adding
 * a ReviewState value will not compile until it is mapped here.
 */
fun ReviewState.toBadgeDisplay(): Pair<String, Color> = when (this) {
    ReviewState.Accepted -> Pair("已发布", ForumStatusColors.accepted)
    ReviewState.Reported -> Pair("复审中", ForumStatusColors.reported)
    ReviewState.PendingReview,
    ReviewState.Sending -> Pair("审核中", ForumStatusColors.pending)
    ReviewState.Rejected,
    ReviewState.Failed -> Pair("未通过", ForumStatusColors.rejected)
}
