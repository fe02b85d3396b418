/*
 * Shows a centered screen that asks the user for a positive review. It has a bold headline, a
 * subtitle, a wide star button and a quieter text button. Both buttons call the same onThanks
 * callback, so the caller cannot tell "rate now" apart from "already rated".
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * Padding of 30dp on every side limits the content width, and the fillMaxWidth button fills
 * whatever width remains.
 */
@Composable
fun SupportUsScreen(onThanks: () -> Unit) = Column(
    Modifier.fillMaxSize().padding(30.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The visibility is fixed at true, so this block is always shown.
    AnimatedVisibility(visible = true) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The headline style overrides the theme's size, weight and line height, with a 36sp
            // line height for the 28sp text so wrapped lines keep some spacing.
            Text(
                "我们是一个刚出发的小团队",
                color = MaterialTheme.quittrColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 36.sp
                )
            )
            // Small gap between the headline and the subtitle.
            Spacer(Modifier.height(8.dp))
            Text(
                "请给我们一个免费的好评",
                color = MaterialTheme.quittrColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
    // Larger gap separating the message from the actions.
    Spacer(Modifier.height(40.dp))
    // The 28dp corner radius gives the button a pill-like shape at typical button heights.
    Button(onClick = onThanks, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(28.dp)) {
        // Rating icon in gold
        Icon(Icons.Filled.Star, null, modifier = Modifier.size(24.dp), tint = Color(0xFFFFD700))
        // Gap between the star icon and the button label.
        Spacer(Modifier.width(8.dp))
        Text(
            "给个五星好评",
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
    }
    // Gap between the main button and the secondary text button.
    Spacer(Modifier.height(16.dp))
    // Calls the same callback as the star button, so a user who says they already rated leaves the
    // screen the same way.
    TextButton(onClick = onThanks) {
        // The 0.7 alpha on the secondary text color makes this option fainter than the main
        // button.
        Text(
            "已给过好评",
            color = MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
