/*
 * Stateless shared Compose pieces for the activity overview screens: labels, headings, a quote and
 * placeholder cards. Each reads its colors and text styles from the current MaterialTheme. The
 * coming-soon content is stored as a ColumnScope lambda, so it can be passed as the body of a card
 * or column.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope

/**
 * Draws text inside an outlined capsule.
 */
@Composable
fun OutlinedPill(text: String) {
    // clip comes before clickable, so the click ripple stays inside the circle shape.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
            .background(Color.Transparent)
            .clickable { },
        contentAlignment = Alignment.Center
    ) {
        // Padding sits on the text, so the pill's size is the text plus 14dp on the left and right
        // and 6dp on the top and bottom. The text is onSurface at 75% opacity.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
        )
    }
}

@Composable
fun Quote() {
    // A quotation mark sits above a fixed line of text, both centered across the full width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "\"",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
        )
        // At most two lines, ending with an ellipsis. The 24dp inset on each side keeps the text
        // away from the column edges.
        Text(
            text = "信念和坚持可以战胜一切",
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * An empty rounded card in surfaceVariant.
 */
@Composable
fun SectionPlaceholderCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        // The only content is an empty padded Box, so the card's height is 32dp: 16dp top plus
        // 16dp bottom.
        Box(modifier = Modifier.padding(16.dp))
    }
}

/**
 * A full-width, start-aligned heading in titleMedium.
 */
@Composable
fun SectionTitle(text: String) {
    // Vertical padding adds 8dp above and below the text, separating the heading from the content
    // around it.
    Text(
        text = text,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Coming Soon Content - Shared Card content
 */
val renderComingSoonContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // The message is centered in a full-width box padded 24dp on every side. It uses the
        // onSurfaceVariant color and the bodyMedium style.
        Text(
            text = "Coming soon",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
