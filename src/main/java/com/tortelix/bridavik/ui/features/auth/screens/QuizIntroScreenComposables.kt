/*
 * Provides private building blocks for a quiz intro screen, each drawing fixed content with no
 * parameters or state. Several are extensions on Compose scopes (RowScope, ColumnScope,
 * AnimatedVisibilityScope), so they can only be called inside those scopes. The icon and text take
 * their colours from the theme's quittrColors. The two card drawings are built from plain boxes
 * with hard-coded colours, sizes and offsets rather than images.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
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
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * Draws a 24dp back arrow; the AutoMirrored variant flips in right-to-left layouts, and the
 * content description gives screen readers a label.
 */
@Composable
private fun BackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.quittrColors.textPrimary
    )
}

/**
 * The explicit newline splits the heading into two centred lines; a 36sp line height on 28sp bold
 * text spaces them, and 24dp of bottom padding separates it from what follows.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedIntroText() {
    Text(text = "接下来，我们希望\n了解您的不良习惯", modifier = Modifier.padding(bottom = 24.dp), color = MaterialTheme.quittrColors.textPrimary, textAlign = TextAlign.Center, style = MaterialTheme.typography.displaySmall.copy(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 36.sp))
}

/**
 * Sets no colour, so the label takes its colour from the style or from the content colour of the
 * enclosing container.
 */
@Composable
private fun RowScope.StartQuizButtonContent() {
    Text(text = "开始评测", style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold))
}

@Composable
private fun ColumnScope.CardWithCheckmark() {
    // Fills the parent and uses SpaceEvenly to spread the header strip, the three rows and the
    // check mark evenly down the available height.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded, so this accent strip reads as a card header.
        Box(
            modifier = Modifier.fillMaxWidth().height(20.dp)
                .background(MaterialTheme.quittrColors.accent, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
        )
        // Three checklist rows; the middle one is marked as done
        for (i in 0 until 3) {
            // Each row has a 12dp square, an 8dp gap and a grey 8dp-high bar.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(12.dp)
                        .background(if (i == 1) Color(0xFF4CAF50) else Color(0xFFE0E0E0), RoundedCornerShape(2.dp))
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Row measures the square and spacer first, so fillMaxWidth here takes only the
                // width they leave over.
                Box(
                    modifier = Modifier.height(8.dp).fillMaxWidth()
                        .background(Color(0xFFE0E0E0), RoundedCornerShape(4.dp))
                )
            }
        }
        // This align comes from the inner Column's scope and overrides its Start alignment for
        // this one child, centring the check mark under the rows.
        Text(text = "✓", modifier = Modifier.align(Alignment.CenterHorizontally), color = Color(0xFF4CAF50), style = MaterialTheme.typography.headlineMedium.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold))
    }
}

@Composable
private fun ColumnScope.DecoratedCardContent() {
    // All three boxes are stacked in one centred Box, so their offsets count from the centre: the
    // 30dp bar spans 15dp above and 15dp below it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.width(4.dp).height(30.dp)
                .background(Color(0xFFFF9800), RoundedCornerShape(2.dp))
        )
        // Offset -18dp puts this 6dp dot between 21dp and 15dp above the centre, so it just
        // touches the bar's top end.
        Box(
            modifier = Modifier.size(6.dp).offset(0.dp, (-18).dp)
                .background(Color(0xFF795548), CircleShape)
        )
        // Shifted 18dp down, this 8dp dot spans 14dp to 22dp below the centre, overlapping the
        // bar's bottom end by 1dp.
        Box(
            modifier = Modifier.size(8.dp).offset(0.dp, 18.dp)
                .background(Color(0xFFE91E63), CircleShape)
        )
    }
}
