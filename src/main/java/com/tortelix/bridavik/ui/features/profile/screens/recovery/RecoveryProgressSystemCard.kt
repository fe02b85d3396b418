/*
 * Renders one body system's recovery card: a headline percent and one labelled bar per sub item,
 * all multiplied by the same fraction. SystemCard gets a single colour from systemColor for the
 * system key and hands it, with the fraction, to every MetricBar, so the headline and all bars
 * share that colour. Each percent on screen is the stored integer times the fraction, rounded to
 * the nearest whole number, and each bar's fill width uses the same product.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.utils.recovery.RecoveryModel
import kotlin.math.roundToInt

// Source form of SystemCard and its MetricBar, whose decompiled bodies RecoveryProgressComponents.kt
// holds; the system colour comes from RecoveryProgressScreen.kt.

/** One body system: title, subtitle, its percent scaled by [fraction], and a bar per sub item. */
@Composable
fun SystemCard(system: RecoveryModel.System, fraction: Float, modifier: Modifier = Modifier) {
    val color = systemColor(system.key)
    RecoveryCardSurface(modifier) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(system.title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(2.dp))
            Text(system.subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(6.dp))
            // With percent 80 and fraction 0.5 this shows "40%", and at fraction 1 it shows the
            // stored percent unchanged.
            Text("${(system.percent * fraction).roundToInt()}%", color = color, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // The spacer follows every bar, including the last, so the card ends with 8 dp of
            // space under its final bar, plus the column's 14 dp padding.
            for (item in system.items) {
                MetricBar(item.name, item.percent, fraction, color)
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun MetricBar(label: String, percent: Int, fraction: Float, color: Color) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            // This label is not clamped, so a percent of 150 at fraction 1 reads "150%" while the
            // bar below is simply full.
            Text("${(percent * fraction).roundToInt()}%", color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(4.dp))
        // The outer box is the full-width track in surfaceVariant, and the inner box is the
        // coloured fill drawn over it from the start edge.
        Box(
            modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth((percent / 100f * fraction).coerceIn(0f, 1f)).height(6.dp)
                    .clip(RoundedCornerShape(3.dp)).background(color)
            )
        }
    }
}
