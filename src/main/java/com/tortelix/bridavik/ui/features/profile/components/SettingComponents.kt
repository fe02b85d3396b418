/*
 * Holds the shared settings row. SettingItem keeps no state of its own and passes taps straight to
 * onClick.
 */
package com.tortelix.bridavik.ui.features.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * One settings row: tinted icon, title with an optional subtitle, and a trailing slot (an arrow
 * when none is given). A disabled row is dimmed and ignores taps.
 */
@Composable
fun SettingItem(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    iconTint: Color,
    trailing: (@Composable () -> Unit)?,
    onClick: () -> Unit,
    contentColor: Color,
    enabled: Boolean
) {
    // 0.38 is the dimming used for a disabled row. It applies to the icon, title and subtitle, but
    // not to the trailing slot or the default arrow.
    val alpha = if (enabled) 1f else 0.38f
    // With enabled false, clickable ignores taps, so onClick is never called for a disabled row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // copy replaces the alpha of iconTint, so any alpha the caller put in the color is
        // overwritten: 1f when enabled, 0.38f when disabled.
        Icon(icon, contentDescription = null, tint = iconTint.copy(alpha = alpha), modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(12.dp))
        // The text column takes the leftover width, which keeps the trailing content at the right
        // edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = contentColor.copy(alpha = alpha), style = MaterialTheme.typography.bodyLarge)
            subtitle?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha), style = MaterialTheme.typography.bodySmall)
            }
        }
        // A given trailing slot replaces the arrow entirely; a caller that wants both must draw
        // the arrow itself.
        if (trailing != null) {
            trailing()
        } else {
            Icon(
                Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
