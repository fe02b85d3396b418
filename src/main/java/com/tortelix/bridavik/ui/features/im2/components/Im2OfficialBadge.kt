package com.tortelix.bridavik.ui.features.im2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The "官方" label of official conversations: primary text on a 10% primary background. The
 * Kotlin form of Im2OfficialBadgeKt.java, whose compiled calls Kotlin callers can't make.
 */
@Composable
fun Im2OfficialBadge() {
    val color = MaterialTheme.colorScheme.primary
    Text(
        text = "官方",
        modifier = Modifier
            .background(color.copy(alpha = 0.1f), RoundedCornerShape(4))
            .padding(horizontal = 5.dp, vertical = 2.dp),
        color = color,
        style = MaterialTheme.typography.labelSmall,
    )
}
