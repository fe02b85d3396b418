/*
 * Shows a leaderboard avatar loaded through Coil with memory and disk caching. When
 * LocalLeaderboardPerf provides a run, it also reports the avatar's window bounds on placement and
 * its load outcome to that run. Both reports use the slot from rememberLeaderboardAvatarSlot as
 * the key.
 */
package com.tortelix.bridavik.utils.perf.leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun LeaderboardAvatar(
    url: String,
    description: String,
    modifier: Modifier = Modifier,
    isCurrent: Boolean = false
) {
    val context = LocalContext.current
    // Keyed on context and url, so the request is rebuilt only when the image source changes, not
    // on every recomposition.
    val request = remember(context, url) {
        ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    // Perf hooks are only attached while a leaderboard perf run is provided
    val run = LocalLeaderboardPerf.current
    val slot = if (run == null) null else rememberLeaderboardAvatarSlot(url)
    val measuredModifier = if (run == null || slot == null) {
        modifier
    } else {
        modifier.onPlaced { coordinates ->
            run.avatarPlaced(slot, coordinates.boundsInWindow(), isCurrent)
        }
    }

    AsyncImage(
        model = request,
        contentDescription = description,
        modifier = measuredModifier,
        onSuccess = if (run == null || slot == null) {
            null
        } else {
            { state -> run.avatarResolved(slot, state.result.dataSource) }
        },
        onError = if (run == null || slot == null) {
            // A failed load still resolves the slot, passing null where a successful load passes
            // the image's data source.
            null
        } else {
            { run.avatarResolved(slot, null) }
        },
        contentScale = ContentScale.Crop
    )
}
