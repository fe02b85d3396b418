/*
 * Draws one forum post as a tinted, rounded card with an author row, an optional review badge, the
 * title, body text, images, and a footer showing the publish time, the like button and the comment
 * count. Every value shown is read from the ForumPostUi passed in, and the card keeps no state of
 * its own. The liked look and the counts change only when the caller passes a new post after
 * handling onLikeClick. Taps go out through three callbacks: the whole card, the avatar, and the
 * like group.
 */
package com.tortelix.bridavik.ui.features.forum.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.ui.features.forum.ForumPostUi

// 卡片配色按帖子序号循环使用
private val cardColors = listOf(
    Color(0xFFFFE4E6),
    Color(0xFFDBEAFE),
    Color(0xFFDCFCE7),
    Color(0xFFFEF3C7),
    Color(0xFFEDE9FE),
    Color(0xFFFEF9C3)
)

/**
 * The three text shades go from darkest to lightest: primary for the name and title, secondary for
 * the body, and tertiary for meta text and inactive icons.
 */
private val textPrimary = Color(0xFF1F2937)
private val textSecondary = Color(0xFF4B5563)
private val textTertiary = Color(0xFF6B7280)

/**
 * index only picks the background colour. enabled only gates the like group, so the card and
 * avatar stay tappable even when it is false.
 */
@Composable
fun ForumPostCard(
    post: ForumPostUi,
    index: Int,
    onClick: () -> Unit,
    onUserClick: () -> Unit,
    onLikeClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The palette cycles by position, so index 7 gives 7 % 6 = 1, the second colour. index must
    // not be negative, because Kotlin's % keeps the sign of the dividend.
    val bgColor = cardColors[index % cardColors.size]
    val shape = RoundedCornerShape(16.dp)
    // The order of the modifiers matters. The shadow comes before clip so it is drawn outside the
    // rounded shape. clip comes before background so the fill follows the corners. clickable comes
    // before padding so the padded edge also takes taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = shape,
                ambientColor = Color.Transparent,
                spotColor = Color.Black.copy(alpha = 0.06f)
            )
            .clip(shape)
            .background(bgColor)
            .clickable(onClick = onClick)
            .padding(14.dp)
    ) {
        // ===== 第一行：用户信息 =====
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("forum_post_author_row_" + post.id),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar has its own clickable, so taps on it go to onUserClick rather than the
            // card's onClick. The surfaceVariant fill is clipped to the circle and shows behind
            // the image, for example while it loads.
            AsyncImage(
                model = post.userAvatar,
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onUserClick)
                    .testTag("forum_post_avatar_" + post.id)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(6.dp))
            Column {
                Text(
                    text = post.username,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The day-count line is shown only for positive values. With zero or less, the
                // username sits alone in the column.
                if (post.daysCount > 0) {
                    Text(
                        text = "戒断 ${post.daysCount} 天",
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = textTertiary,
                            fontSize = 11.sp
                        ),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // ===== 审核状态标签 =====
        val reviewLabel = when (post.reviewState) {
            // Sending shares the label with PendingReview, so the user sees no difference between
            // a post still uploading and one waiting for review.
            ReviewState.PendingReview, ReviewState.Sending -> "审核中"
            // Failed is shown the same way as Rejected.
            ReviewState.Rejected, ReviewState.Failed -> "未通过"
            ReviewState.Reported -> "复审中"
            // Accepted maps to null, so no badge appears. Because this when is used as an
            // expression with no else branch, any new ReviewState value must get a branch here.
            ReviewState.Accepted -> null
        }
        if (reviewLabel != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // This repeats the grouping used for the labels: Rejected and Failed get red, and
                // PendingReview, Sending and Reported get grey. Change both places together.
                val badgeColor =
                    if (post.reviewState != ReviewState.Rejected && post.reviewState != ReviewState.Failed) {
                        Color(0xFF8E8E93)
                    } else {
                        Color(0xFFFF3B30)
                    }
                Surface(
                    shape = RoundedCornerShape(6.dp),
                    color = badgeColor
                ) {
                    Text(
                        text = reviewLabel,
                        modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        ),
                    )
                }
            }
            // The gap is added only when a badge is shown, so accepted posts have no extra space
            // above the title.
            Spacer(modifier = Modifier.height(4.dp))
        }
        // ===== 第二行：标题 =====
        post.title?.takeIf { it.isNotBlank() }?.let {
            // The title is shown only when it is non-null and not blank, and it is cut to two
            // lines with an ellipsis.
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // ===== 内容 =====
        if (post.content.isNotBlank()) {
            // The body is cut after five lines. Blank content is skipped, but the 10.dp spacer
            // before the footer still follows.
            Text(
                text = post.content,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                ),
                maxLines = 5,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // ===== 图片 =====
        if (post.imageUrls.isNotEmpty()) {
            // The spacer sits inside the check, so posts without images get no extra gap.
            Spacer(modifier = Modifier.height(8.dp))
            ForumPostImageStrip(post.imageUrls)
        }
        Spacer(modifier = Modifier.height(10.dp))
        // ===== 底部：发布时间 + 操作栏 =====
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the publish time all leftover width, so the like and comment groups
            // keep their natural size at the right edge. A long time string is shortened with an
            // ellipsis.
            Text(
                text = "发布于 ${post.publishTime}",
                modifier = Modifier.weight(1f),
                color = textTertiary,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.width(8.dp))

            // 点赞
            Row(
                modifier = Modifier.clickable(enabled = enabled, onClick = onLikeClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its tint both depend on isLiked: a filled red heart when liked, a
                // grey outline otherwise.
                val icon = if (post.isLiked) Icons.Filled.Favorite
                    else Icons.Outlined.FavoriteBorder
                val iconTint = if (post.isLiked) Color(0xFFFF2442) else textTertiary
                // Only this icon has a contentDescription. The comment icon below has none.
                Icon(
                    imageVector = icon,
                    contentDescription = "点赞",
                    modifier = Modifier.size(14.dp),
                    tint = iconTint
                )
                // The count and its spacer are hidden at zero, so a post with no likes shows just
                // the heart with no stray gap.
                if (post.likesCount > 0) {
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(
                        text = post.likesCount.toString(),
                        color = textTertiary,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp),
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))

            // 评论
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unlike the like group, the comment group has no click handler, so a tap here
                // falls through to the card's onClick.
                Icon(
                    imageVector = Icons.Outlined.ChatBubbleOutline,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = textTertiary
                )
                // commentsCount is nullable. Copying it into a local val lets the null check
                // smart-cast it. Null and zero both leave only the icon.
                val commentCount = post.commentsCount
                if (commentCount != null && commentCount > 0) {
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(
                        text = commentCount.toString(),
                        color = textTertiary,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp),
                    )
                }
            }
        }
    }
}
