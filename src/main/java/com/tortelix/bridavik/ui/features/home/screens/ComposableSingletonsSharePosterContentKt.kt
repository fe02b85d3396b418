/*
 * Holds two fixed image contents for the share poster. Both draw the badge_clean_mind drawable,
 * cropped to fill their bounds. One goes through UserAvatarImage and the other through a plain
 * Image that has a content description.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.tortelix.bridavik.R
import com.tortelix.bridavik.ui.components.UserAvatarImage

internal object `ComposableSingletons$SharePosterContentKt` {
    /**
     * Fill-size modifier, crop scaling and drawable are passed to UserAvatarImage by position, so
     * their order must match that function's parameters.
     */
    internal val `lambda$-1845208868`: @Composable () -> Unit = {
        UserAvatarImage(Modifier.fillMaxSize(), ContentScale.Crop, R.drawable.badge_clean_mind)
    }

    /**
     * ContentScale.Crop keeps the aspect ratio and clips what overflows, so the badge covers the
     * whole area without being stretched.
     */
    internal val `lambda$-255986963`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.badge_clean_mind),
            contentDescription = "净心",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
