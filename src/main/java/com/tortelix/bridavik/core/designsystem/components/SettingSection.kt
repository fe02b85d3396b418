/*
 * Lays out one titled group on a settings screen: a small secondary-coloured title, then a rounded
 * card in the card background colour that stacks the caller's rows. Colours come from quittrColors
 * on MaterialTheme, so the section follows whichever semantic colour set the theme provides.
 */
package com.tortelix.bridavik.core.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * A titled settings group: the title above a card that holds the section's rows.
 */
@Composable
fun SettingSection(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // fillMaxWidth is added to the caller's modifier, so the section always spans the available
    // width whatever modifier is passed.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.quittrColors.textSecondary,
            modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
        )
        // Surface clips its content to this shape, so row backgrounds and ripples are cut at the
        // 16dp corners.
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.quittrColors.cardBackground,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The rows sit in a plain Column with no padding or spacing, so each row supplies its
            // own insets and dividers.
            Column(content = content)
        }
    }
}
