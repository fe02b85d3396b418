/*
 * Shows the user's life vision text as a card. A small heading in the secondary text color sits
 * above the vision, which is set in larger semibold type. The card uses the theme's cardBackground
 * with 20 dp rounded corners.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/** The user's life vision ([text]) as a card on the home screen. */
@Composable
fun HomeLifeVisionCard(text: String, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.quittrColors
    // The background is applied before the padding, so the 18 dp inset falls inside the colored
    // card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.cardBackground, RoundedCornerShape(20.dp))
            .padding(18.dp),
    ) {
        Text("我的愿景", color = colors.textSecondary, fontSize = 13.sp)
        // The vision text has no line limit, so a long vision makes the card taller.
        Text(
            text = text,
            color = colors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 6.dp),
        )
    }
}
