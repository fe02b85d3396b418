/*
 * Draws one section heading as bold medium-title text, inset 16 dp at the sides and 8 dp above and
 * below.
 */
package com.tortelix.bridavik.ui.features.appdata.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Bold heading above a block of the app-usage page, e.g. "应用使用排行". */
@Composable
fun SectionTitle(text: String) {
    // The bold weight is passed on top of titleMedium, so it overrides the weight that style
    // carries.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
    )
}
