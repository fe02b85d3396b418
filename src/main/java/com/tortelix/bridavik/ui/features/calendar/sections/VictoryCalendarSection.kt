package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/**
 * As a ColumnScope extension, this can only be called inside a Column.
 */
@Composable
internal fun ColumnScope.victoryCalendarCardContent() {
    // Padding comes after heightIn, so the 80dp minimum includes the 16dp padding.
    Row(
        modifier = Modifier.fillMaxWidth(1f).heightIn(min = 80.dp).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge uses the accent at 12% alpha, so it follows theme changes with the icon.
        Box(
            modifier = Modifier.size(48.dp).background(MaterialTheme.quittrColors.accent.copy(alpha = 0.12f), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.EditNote, null, modifier = Modifier.size(24.dp), tint = MaterialTheme.quittrColors.accent)
        }
        // weight(1f) gives the text whatever width is left after the 48dp badge, the 20dp icon and
        // two 14dp gaps. For a 360dp row, that is 360 - 32 - 48 - 20 - 28 = 232dp.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("我的回顾", color = MaterialTheme.quittrColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text("回看每周、每月的打卡足迹", color = MaterialTheme.quittrColors.textSecondary, fontSize = 12.sp)
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, modifier = Modifier.size(20.dp), tint = MaterialTheme.quittrColors.textSecondary)
    }
}
