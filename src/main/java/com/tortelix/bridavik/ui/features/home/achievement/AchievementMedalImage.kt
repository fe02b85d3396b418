/*
 * Draws an achievement medal for a kind code by loading the remote image at the URL mapped from
 * kind. The local icon resource for the same kind is shown while loading, on a failed load, and
 * when the URL is null.
 */
package com.tortelix.bridavik.ui.features.home.achievement

import com.tortelix.bridavik.ui.features.home.achievement.AchievementIconMapperKt.achievementIconRes
import com.tortelix.bridavik.ui.features.home.achievement.AchievementIconMapperKt.achievementMedalImageUrl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

@Composable
fun AchievementMedalImage(
    kind: Int,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    val imageUrl = achievementMedalImageUrl(kind)
    // This one painter fills the placeholder, error and fallback slots, so a slow, failed or
    // missing remote image still shows the local icon for the kind.
    val fallbackPainter = painterResource(achievementIconRes(kind))

    // Restart the image load whenever the medal URL changes.
    key(imageUrl) {
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = fallbackPainter,
            error = fallbackPainter,
            fallback = fallbackPainter,
            contentScale = ContentScale.Fit
        )
    }
}
