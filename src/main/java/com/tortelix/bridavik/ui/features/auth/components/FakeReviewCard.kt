/*
 * Draws a testimonial card from a FakeReview: an avatar beside a header column with the name, a
 * days badge, the stars and the time, followed by the review text. RatingStars turns the float
 * rating into exactly five icons made up of full, half and empty stars. All colors come from the
 * app's quittrColors theme extension.
 */
package com.tortelix.bridavik.ui.features.auth.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors

/**
 * One testimonial of the welcome flow: avatar, name, streak badge, star rating with its date, and
 * the review text.
 */
@Composable
fun FakeReviewCard(review: FakeReview, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.quittrColors
    // The order of modifiers matters here. The first padding is an outer margin outside the
    // rounded background, and the second is the inner space between the background and the
    // content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .background(colors.cardBackground, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar is cropped to fill a 40 dp square and then clipped to a circle.
            Image(
                painter = painterResource(id = review.avatarResId),
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(review.name, color = colors.textPrimary, fontSize = 16.sp)
                    Spacer(Modifier.width(8.dp))
                    // The badge text uses the success color over that same color at alpha 0.2; for
                    // example, days 30 reads "已戒30天".
                    Text(
                        "已戒${review.days}天",
                        color = colors.success,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier
                            .background(colors.success.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RatingStars(review.rating)
                    Spacer(Modifier.width(8.dp))
                    Text(review.time, color = colors.textSecondary, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
        Spacer(Modifier.size(12.dp))
        // The review text is drawn in textPrimary with alpha 0.9 and a 20 sp line height.
        Text(review.content, color = colors.textPrimary.copy(alpha = 0.9f), lineHeight = 20.sp, style = MaterialTheme.typography.bodyMedium)
    }
}

/** Five stars: full ones for the whole part of [rating] (0..5), a half star for a fraction of 0.5 or more. */
@Composable
private fun RatingStars(rating: Float, starSize: Dp = 14.dp) {
    // Clamping first keeps the star counts valid for any input: -1 becomes 0 and shows five empty
    // stars, while 7 becomes 5 and shows five full ones.
    val clamped = rating.coerceIn(0f, 5f)
    val full = clamped.toInt()
    // The full < 5 check keeps a half star from being added when all five stars are already full.
    val half = clamped - full >= 0.5f && full < 5
    val starColor = Color(0xFFFFD700)
    Row {
        repeat(full) { Icon(Icons.Filled.Star, null, Modifier.size(starSize), tint = starColor) }
        if (half) Icon(Icons.Filled.StarHalf, null, Modifier.size(starSize), tint = starColor)
        // Empty stars fill the rest, so the row always has five icons. For example, 3.7 gives 3
        // full stars, a half star (0.7 ≥ 0.5) and 5 − 3 − 1 = 1 empty star; 4.4 gives 4 full stars
        // and 1 empty star.
        repeat(5 - full - if (half) 1 else 0) {
            Icon(Icons.Filled.StarBorder, null, Modifier.size(starSize), tint = starColor.copy(alpha = 0.55f))
        }
    }
}
