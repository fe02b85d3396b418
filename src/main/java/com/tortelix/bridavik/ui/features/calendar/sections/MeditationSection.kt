package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * As a ColumnScope extension, this can only be called inside a Column.
 */
@Composable
internal fun ColumnScope.meditationCardContent() {
    // This row has a single child, so SpaceBetween leaves it at the start. A second child added
    // here would be pushed to the far end.
    Row(
        modifier = Modifier.padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "12",
                color = MaterialTheme.quittrColors.onAccent, fontSize = 36.sp, fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = "冥想分钟数 ⚡",
                color = MaterialTheme.quittrColors.onAccent, fontSize = 16.sp, fontWeight = FontWeight.Medium,
            )
        }
    }
}
