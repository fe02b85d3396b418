/*
 * Lays out one permission row: the title and description on the left and a status word on the
 * right. The whole row is tappable only while the permission is missing.
 */
package com.tortelix.bridavik.ui.features.appdata.permissions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One permission row: what it allows, and its state. A granted permission reads "已开启" in green;
 * a missing one reads "去开启" and the row opens the system setting through [onClick].
 */
@Composable
fun PermissionItem(
    title: String,
    description: String,
    isGranted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is disabled once the permission is granted, so a granted row ignores taps and
    // onClick fires only for a missing permission.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !isGranted, onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width left over after the status word, which keeps
        // that word at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // A granted permission uses a fixed green rather than a theme color; a missing one uses
        // the theme's primary color.
        Text(
            text = if (isGranted) "已开启" else "去开启",
            color = if (isGranted) Color(0xFF2E7D32) else MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
        )
    }
}
