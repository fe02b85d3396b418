/*
 * Two independent stateless composables that share no state. MemberPreviewGrid lays members out in
 * rows of five equal-width cells, each showing an avatar image or a one-letter tile above a
 * one-line nickname, and every cell calls the same onViewAll callback. WeChatSettingItem draws a
 * full-width row with a title on the left and an optional subtitle and arrow pushed to the right.
 * The row reacts to taps only when a click handler is supplied.
 */
package com.tortelix.bridavik.ui.features.im2.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember

/**
 * Renders members in reading order, with five cells per row; an empty list renders an empty
 * Column.
 */
@Composable
fun MemberPreviewGrid(
    members: List<Im2GroupMember>,
    onViewAll: () -> Unit,
) {
    // This one value sets both the chunk size and how many filler spacers a short row gets, so the
    // two stay in step.
    val perRow = 5
    // For example, 12 members give rows of 5, 5 and 2; only the last row can be shorter than
    // perRow.
    val rows = members.chunked(perRow)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        rows.forEach { rowMembers ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each cell takes weight 1f, so cells in one row share its width equally.
                rowMembers.forEach { member ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // Tapping any member calls onViewAll with no member argument, so every
                        // cell has the same effect.
                        Column(
                            modifier = Modifier.clickable(onClick = onViewAll),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Only a non-null avatar goes to AsyncImage, which shows the bridavik
                            // drawable while loading, on failure and on a null model; a null
                            // avatar gets the letter tile below instead.
                            if (member.avatar != null) {
                                AsyncImage(
                                    model = member.avatar,
                                    contentDescription = member.nickname,
                                    modifier = Modifier
                                        .size(52.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    placeholder = painterResource(R.drawable.bridavik),
                                    error = painterResource(R.drawable.bridavik),
                                    fallback = painterResource(R.drawable.bridavik),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                // No avatar: show the first character of the nickname
                                Box(
                                    modifier = Modifier
                                        .size(52.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(Color(0xFFDDDDDD)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // take(1) on an empty nickname returns "", which leaves the
                                    // grey tile blank instead of throwing.
                                    Text(
                                        text = member.nickname.take(1),
                                        color = MaterialTheme.quittrColors.textDisabled,
                                        fontSize = 16.sp,
                                    )
                                }
                            }
                            Spacer(Modifier.height(4.dp))
                            // Long nicknames are cut to a single ellipsized line, so every cell in
                            // a row keeps the same height.
                            Text(
                                text = member.nickname,
                                color = Color.Gray,
                                fontSize = 12.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
                // Pads short rows with weighted spacers so their cells keep the full-row width.
                // For example, a last row of 2 gets 3 spacers, and full rows get repeat(0).
                repeat(perRow - rowMembers.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * The title stays on the left, and a weighted spacer pushes the optional subtitle and arrow to the
 * right edge.
 */
@Composable
fun WeChatSettingItem(
    title: String,
    subtitle: String = "",
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // clickable is added only when onClick is non-null, so a row without a handler has no touch
    // feedback.
    val modifier = Modifier
        .fillMaxWidth()
        .let { if (onClick != null) it.clickable(onClick = onClick) else it }
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = Color.Black, fontSize = 16.sp)
        Spacer(Modifier.weight(1f))
        // The empty-string default means the subtitle is omitted unless the caller supplies text.
        if (subtitle.isNotEmpty()) {
            // The 4dp end padding is applied only when the arrow follows, keeping a gap between
            // the text and the icon.
            Text(
                text = subtitle,
                color = Color.Gray,
                fontSize = 16.sp,
                modifier = Modifier.padding(end = if (showArrow) 4.dp else 0.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (showArrow) {
            // contentDescription is null, so accessibility services treat the arrow as decorative.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color(0xFFB0B0B0),
            )
        }
    }
}
