/*
 * Session list page for a video collection. It reloads the collection into the given
 * VideoViewModel whenever collectionName changes. It then maps uiState to the titles, loading flag
 * and error message that the shared SessionListContent needs, and supplies the empty-list card and
 * retry label as content slots. A selection is turned back into its video file and handed to
 * ActivityNavigationManager together with its number and the view model.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.bridavik.ui.features.activity.components.SessionListContent
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

@Composable
private fun placeholderContent() {}

@Composable
fun emptyVideoListCard () {
    // This card fills the empty slot of the list with an emoji, a heading and a dimmer explanatory
    // line, all centred in a padded column.
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "📭",
            fontSize = 48.sp,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = "暂无视频",
            fontSize = 18.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Text(
            text = "当前合集中没有可用的视频文件",
            fontSize = 14.sp,
            color = Color.White.copy(alpha = 0.8f)
        )
    }
}

@Composable
fun retryButton () {
    Text(
        text = "重试",
        color = Color.White
    )
}

/**
 * Picks another video of a collection; the choice goes to the navigation manager, which updates
 * the view model and returns.
 */
@Composable
fun VideoSessionListScreen(
    collectionName: String,
    selectedIndex: Int,
    videoViewModel: VideoViewModel,
    navigationManager: ActivityNavigationManager,
) {
    val uiState by videoViewModel.uiState.collectAsState()
    // Unlike the player page, this load has no condition, so every new collectionName requests the
    // files again.
    LaunchedEffect(collectionName) { videoViewModel.loadVideoFiles(collectionName) }
    // Selected numbers are 1-based and map to index number - 1. A number of 0 or beyond the list
    // finds no file, and nothing is navigated. Retry calls refresh rather than repeating
    // loadVideoFiles.
    SessionListContent(
        title = "选择视频",
        titles = uiState.videoFiles.map { it.title },
        selectedIndex = selectedIndex,
        isLoading = uiState.isLoading,
        errorMessage = uiState.errorMessage,
        onRetry = { videoViewModel.refresh() },
        onBack = { navigationManager.navigateBack() },
        onSelect = { number ->
            uiState.videoFiles.getOrNull(number - 1)?.let { navigationManager.handleVideoSessionSelection(it, number, videoViewModel) }
        },
        emptyContent = { emptyVideoListCard() },
        retryContent = { retryButton() },
    )
}
