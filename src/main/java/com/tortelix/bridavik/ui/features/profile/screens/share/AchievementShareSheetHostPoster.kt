/*
 * Hands the poster-share flow to sharePoster with the same context and graphics layer.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import android.content.Context
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * 执行“分享海报”流程。
 */
internal suspend fun achievementShareSheetHostPoster(
    context: Context,
    graphicsLayer: GraphicsLayer,
) {
    sharePoster(
        context = context,
        graphicsLayer = graphicsLayer,
    )
}
