package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Unread replies on the feedback entry; nothing is drawn at zero, and more than 99 reads "99+". */
@Composable
fun FeedbackUnreadBadge(unreadCount: Int) {
    if (unreadCount <= 0) return
    Badge(modifier = Modifier.testTag("feedback_unread_badge")) {
        Text(if (unreadCount > 99) "99+" else unreadCount.toString())
    }
}
