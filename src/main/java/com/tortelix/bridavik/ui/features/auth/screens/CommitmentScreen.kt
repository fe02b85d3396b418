package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * The AnimatedVisibilityScope receiver means this can only be called from inside
 * AnimatedVisibility content.
 */
@Composable
private fun AnimatedVisibilityScope.animatedContent() {
    // The column adds no spacing of its own, so the 24dp and 32dp bottom paddings set all the
    // gaps.
    Column {
        Text(
            text = "让我们承诺",
            style = MaterialTheme.typography.headlineLarge.copy(
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            ),
            color = MaterialTheme.quittrColors.textPrimary,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        
        Text(
            text = "从今天开始，我承诺",
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            ),
            color = MaterialTheme.quittrColors.textSecondary,
            modifier = Modifier.padding(bottom = 32.dp)
        )
    }
}
