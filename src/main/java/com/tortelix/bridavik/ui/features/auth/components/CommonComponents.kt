/*
 * Builds decorative Compose pieces for the auth screens: a scattered star backdrop, an ornamental
 * divider, an icon-and-label row and a quote block. Each one takes its colours from
 * MaterialTheme.quittrColors, mostly textPrimary at different alphas, so all of them follow the
 * active theme. They share no state, and only the starfield remembers any values, so callers can
 * place them in any order.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import kotlin.random.Random

/**
 * Fills the parent with 50 dots of 2dp each, placed by absolute offset inside a box the size of
 * the available space.
 */
@Composable
fun StarfieldBackground() {
    // Star positions as fractions of the available width and height
    val stars = remember { List(50) { Pair(Random.nextFloat(), Random.nextFloat()) } }
    // Each alpha falls in [0.2, 1.0), because nextFloat's [0, 1) is scaled by 0.8 and shifted by
    // 0.2; a draw of 0.5 gives 0.6. Both lists are kept by remember, so stars hold still across
    // recompositions. Both lists must stay the same length, since alphas[i] is read with the index
    // from stars.
    val alphas = remember { List(50) { Random.nextFloat() * 0.8f + 0.2f } }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The value of maxWidth is a number of dp, so multiplying it by a stored fraction gives an
        // offset in dp. For example, xf = 0.25 on a 400dp width places the star 100dp from the
        // left.
        val w = maxWidth.value
        val h = maxHeight.value
        stars.forEachIndexed { i, (xf, yf) ->
            Box(
                modifier = Modifier
                    .offset(x = (xf * w).dp, y = (yf * h).dp)
                    .size(2.dp)
                    .background(
                        MaterialTheme.quittrColors.textPrimary.copy(alpha = alphas[i]),
                        CircleShape
                    )
            )
        }
    }
}

/**
 * Stacks a 120dp gradient line, a row of three dots and a shorter, fainter 80dp line, with 16dp
 * gaps between them.
 */
@Composable
fun BeautifulDivider() {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The five-stop gradient is transparent at both ends and fully opaque in the middle, so
        // the line fades out toward its edges.
        Box(modifier = Modifier.width(120.dp).height(1.dp).background(
            brush = Brush.horizontalGradient(listOf(Color.Transparent, MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.6f), MaterialTheme.quittrColors.textPrimary.copy(alpha = 1f), MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.6f), Color.Transparent))))
        Spacer(modifier = Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Index 1 is the middle dot, drawn at 6dp and alpha 0.8. Dots 0 and 2 are 4dp at alpha
            // 0.5, so the centre stands out.
            repeat(3) { index ->
                val size = if (index == 1) 6.dp else 4.dp
                Box(modifier = Modifier.size(size).background(color = MaterialTheme.quittrColors.textPrimary.copy(alpha = if (index == 1) 0.8f else 0.5f), shape = CircleShape))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(modifier = Modifier.width(80.dp).height(1.dp).background(
            brush = Brush.horizontalGradient(listOf(Color.Transparent, MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.4f), MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.6f), MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.4f), Color.Transparent))))
    }
}

/**
 * The icon is a plain string drawn as text. A size above 42dp switches to the large style: a
 * rounded square, a 24sp icon and an 18sp label. The default of 40dp gives a circle, a 20sp icon
 * and a 16sp label. Exactly 42dp still counts as small, because the comparison is strict.
 */
@Composable
fun BenefitItem(icon: String, text: String, iconTint: Color, size: androidx.compose.ui.unit.Dp = 40.dp) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(size).background(iconTint.copy(alpha = 0.2f), if (size > 42.dp) RoundedCornerShape(12.dp) else CircleShape), contentAlignment = Alignment.Center) {
            Text(icon, fontSize = if (size > 42.dp) 24.sp else 20.sp)
        }
        Spacer(modifier = Modifier.width(16.dp))
        // With weight(1f) the label takes the width left after the icon and the 16dp spacer, so
        // long text wraps instead of pushing past the row.
        Text(text, style = MaterialTheme.typography.bodyLarge.copy(fontSize = if (size > 42.dp) 18.sp else 16.sp, fontWeight = FontWeight.Medium),
            color = MaterialTheme.quittrColors.textPrimary, modifier = Modifier.weight(1f))
    }
}

/**
 * Only a decorative opening quote mark sits inside the bordered card. The quote and the author are
 * centred below it, outside the border.
 */
@Composable
fun TestimonialCard(quote: String, author: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The container is transparent, so only the 1dp outline at alpha 0.3 shows against the
        // background.
        Card(modifier = Modifier.padding(bottom = 24.dp), shape = RoundedCornerShape(24.dp), colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.3f))) {
            Column(modifier = Modifier.padding(32.dp)) {
                Text("“", style = MaterialTheme.typography.displayMedium.copy(color = MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.5f)))
            }
        }
        Text(quote, style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp, fontStyle = FontStyle.Italic, lineHeight = 24.sp),
            color = MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.9f), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp), textAlign = TextAlign.Center)
        Text(author, style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium), color = MaterialTheme.quittrColors.textSecondary,
            modifier = Modifier.padding(top = 8.dp), textAlign = TextAlign.Center)
    }
}
