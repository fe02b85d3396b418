/*
 * Shows the home screen's achievement picture in a rounded, raised card. When a URL is given, Coil
 * loads it with memory and disk caching; with no URL, a local drawable is drawn. While the remote
 * image loads, or if it fails, the same drawable fills the card, so the card is never blank. Once
 * the image has loaded, a long press passes the URL and streak count to the save action fetched at
 * the top of the composable.
 */
package com.tortelix.bridavik.ui.features.home.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageToSave

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun HomeAchievementImage(imageUrl: String?, streakDays: Long?, currentStageImageRes: Int) {
    val saveAction = rememberHomeAchievementSaveAction()
    // With a URL, the card aims for a full-width square capped at 280dp tall. Without one, it is a
    // fixed 160dp strip holding only the drawable.
    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .then(
                if (imageUrl != null) Modifier.heightIn(max = 280.dp).fillMaxWidth().aspectRatio(1f)
                else Modifier.height(160.dp)
            ),
        shape = RoundedCornerShape(24.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        if (imageUrl != null) {
            // Keying on the URL restarts this block when the URL changes, so the remembered
            // request and loader state from the previous image are discarded.
            key(imageUrl) {
                val context = LocalContext.current
                // Rebuilding the request only when the context or URL changes stops recomposition
                // from starting a fresh load each time.
                val imageRequest = remember(context, imageUrl) {
                    ImageRequest.Builder(context)
                        .data(imageUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                }
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = "当前持戒 $streakDays 天成就图",
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Only the Success state shows the network image; the Empty, Loading and Error
                    // states all fall through to the drawable.
                    if (painter.state is AsyncImagePainter.State.Success) {
                        // Long press saves the achievement image
                        SubcomposeAsyncImageContent(
                            modifier = Modifier.combinedClickable(
                                onLongClick = {
                                    if (streakDays != null) {
                                        // When streakDays is null, the long press does nothing.
                                        // The empty onClick is there because combinedClickable
                                        // requires one.
                                        saveAction(HomeAchievementImageToSave(imageUrl, streakDays))
                                    }
                                },
                                onClick = {}
                            )
                        )
                    } else {
                        // Loading or failed: show the fallback image
                        MeditationFallback(currentStageImageRes)
                    }
                }
            }
        } else {
            // 无成就图，显示默认图
            MeditationFallback(currentStageImageRes)
        }
    }
}

@Composable
private fun MeditationFallback(currentStageImageRes: Int) {
    // ContentScale.Fit keeps the whole drawable visible and undistorted in either card size.
    Image(
        painter = painterResource(id = currentStageImageRes),
        contentDescription = "当前境界打坐示意图",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}
