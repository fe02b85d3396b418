/*
 * Builds private composable pieces for a home screen: plain text labels and two centred status
 * cards. Label colours come from MaterialTheme's colorScheme, with alpha lowered on secondary
 * text. The cards mix theme colours with Color values and one literal amber. The RowScope and
 * ColumnScope receivers mean each piece can only be called inside a Row or Column content lambda.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun invokeEditReasonContent() {
    Text("\u7f16\u8f91\u6212\u8272\u539f\u56e0", color = MaterialTheme.colorScheme.onSurface)
}

@Composable
private fun invokeExampleTextContent() {
    // Drawn at half the onSurface alpha, so it reads as faded hint text beside the full-opacity
    // label above.
    Text("\u4f8b\u5982\uff1a\u4e3a\u4e86\u66f4\u597d\u7684\u751f\u6d3b\u8d28\u91cf...", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5F))
}

@Composable
private fun RowScope.invokeCancelButtonContent() {
    // The cancel and save labels differ only in colour: onSurface at 0.6 alpha versus primary,
    // which gives the save label the accent.
    Text("\u53d6\u6d88", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6F))
}

@Composable
private fun RowScope.invokeSaveButtonContent() {
    Text("\u4fdd\u5b58", color = MaterialTheme.colorScheme.primary)
}

@Composable
private fun ColumnScope.invokeTrackCardContent() {
    // Stacks a 32 dp circle holding a bold check mark, an 8 dp gap, a 12 sp caption at 0.7 alpha
    // and a bold 16 sp date, all centred horizontally. Every string here is hard-coded, so the
    // date shown never changes with data.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) { Box(modifier = Modifier.size(32.dp).background(Color.White, CircleShape), contentAlignment = Alignment.Center) { Text("\u2713", color = Color.DarkGray, fontSize = 20.sp, fontWeight = FontWeight.Bold) }; Spacer(modifier = Modifier.height(8.dp)); Text("You're on track to quit by:", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7F), fontSize = 12.sp, textAlign = TextAlign.Center); Text("Jun 26, 2025", color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center) }
}

@Composable
private fun ColumnScope.invokeRelapseCardContent() {
    // Uses the same layout as the track card, but a 32 sp escaped character replaces the circle
    // badge. The answer uses a literal amber Color instead of a theme colour, so it looks the same
    // under any theme.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) { Text("\ud83d\ude10", fontSize = 32.sp); Spacer(modifier = Modifier.height(8.dp)); Text("Tempted to relapse:", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7F), fontSize = 12.sp, textAlign = TextAlign.Center); Text("Maybe", color = Color(0xFFFFB000), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center) }
}
