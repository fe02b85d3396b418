/*
 * Supplies the fixed pieces of a notification-permission screen: labels for the allow and deny
 * buttons, a centered title, a mock notification card, and a call that places NotificationPreview.
 * The card shows the app icon, the app name with a "现在" timestamp, and three lines of message
 * text. Each piece is an extension on the layout scope it must be called from: RowScope for button
 * labels, ColumnScope for the card, and AnimatedVisibilityScope for the animated sections. No
 * piece holds or reads state, and every string, size and color is hard-coded.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * Declared on RowScope, so it can only be called where a Row scope is in context, such as a
 * Button's content lambda. The body itself never uses the receiver.
 */
@Composable
fun RowScope.allowButtonContent() {
    // The 16sp size and Medium weight override the titleMedium theme values, and match
    // denyButtonContent so the two button labels look alike.
    Text(
        text = "允许",
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    )
}

/**
 * The ColumnScope receiver is unused in the body. It limits calls to a column context, where the
 * Row below becomes one full-width child.
 */
@Composable
fun ColumnScope.permissionCardContent() {
        // One row holds three things: a fixed 40dp icon, a 12dp gap, and a text column that takes
        // whatever width remains.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 小图标 + App名称
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.Yellow,
                        RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The image fills the 40dp box with ContentScale.Fit, so a non-square drawable
                // leaves the yellow background showing on its short sides. The clip applied after
                // background trims the image to the same 8dp rounded corners.
                Image(
                    painter = painterResource(R.drawable.icon),
                    contentDescription = "App Icon",
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // A fixed 12dp gap that keeps the icon from touching the text column.
            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) is resolved against the enclosing Row. It gives this column all the width
            // left after the 40dp icon, the 12dp spacer and 16dp of padding on each side.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // SpaceBetween pushes the app name to the start of the row and the timestamp to
                // the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Used only by the app-name text in this row; the timestamp sets its own 12sp.
                    val fontSize = 14.sp
                    Text(
                        text = "净心",
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = fontSize,
                            fontWeight = FontWeight.Medium
                        ),
                        color = Color.DarkGray
                    )
                    Text(
                        text = "现在",
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
                        color = Color.Gray
                    )
                }
                // The headline line at 16sp SemiBold, larger and heavier than the 14sp app name.
                // Its 2dp vertical padding separates it from the rows above and below.
                Text(
                    text = "你一定可以成功！",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = Color.DarkGray,
                    modifier = Modifier.padding(vertical = 2.dp)
                )
                // The body line uses Gray at 14sp so it reads as secondary to the DarkGray
                // headline.
                Text(
                    text = "戒色要防微杜渐",
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                    color = Color.Gray
                )
                // An extra 4dp of top padding sets this footer line apart from the message body.
                Text(
                    text = "更多的消息",
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
                    color = Color.Gray,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }

/**
 * The receiver is AnimatedVisibilityScope, so this title must be called from inside an
 * AnimatedVisibility content block. The scope is not used in the body.
 */
@Composable
fun AnimatedVisibilityScope.reminderTitleContent() {
        // A 36sp line height on 28sp text leaves room between lines if the centered title wraps.
        // The 20dp bottom padding spaces it from the content below.
        Text(
            text = "通知提醒",
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 20.dp)
        )
    }

@Composable
fun RowScope.denyButtonContent() {
        // Same size and weight as allowButtonContent, so both labels match.
        Text(
            text = "不允许",
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }

@Composable
fun AnimatedVisibilityScope.notificationPreviewContent() {
        // The only modifier passed to NotificationPreview is a 40dp top padding; everything else
        // about the preview's layout is set inside that composable.
        NotificationPreview(Modifier.padding(top = 40.dp))
    }
