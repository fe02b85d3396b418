/*
 * Builds the content for a RowScope slot: a label and an arrow placed side by side in a nested
 * Row, both drawn in the theme's textPrimary colour.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

@Composable
private fun RowScope.planSuccessButtonContent() {
    // The nested Row keeps the label and arrow 8dp apart and centres them vertically, so the 20sp
    // arrow lines up with the 18sp label.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("开始重塑我的人生", color = MaterialTheme.quittrColors.textPrimary, style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium))
        Text("→", color = MaterialTheme.quittrColors.textPrimary, fontSize = 20.sp)
    }
}
