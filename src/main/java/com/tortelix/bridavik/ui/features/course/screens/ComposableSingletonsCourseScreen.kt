/*
 * Holds one header item as a lambda with a LazyItemScope receiver, so a lazy list can add it
 * directly. It stacks a 60dp top gap, a bold 32sp title, an 18sp subtitle and a 32dp bottom gap.
 */
package com.tortelix.bridavik.ui.features.course.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Header item of the course screen list: title, subtitle and surrounding spacing. */
internal val courseHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(60.dp))
    Column {
        // The title takes its color from the theme's onBackground, so it follows the active color
        // scheme.
        Text(
            text = "资源库",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        // The subtitle copies that color at 0.7 alpha to look dimmer, and 4dp of top padding
        // spaces it from the title.
        Text(
            text = "轻松戒除不良习惯",
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            fontSize = 18.sp
        )
    }
    Spacer(Modifier.height(32.dp))
}
