/*
 * Video player page for the emotion-training collection. Small composables supply white icons for
 * rewind, forward and back. The screen composable makes sure the shared VideoViewModel holds the
 * requested collection, then hands both view models and a set of navigation callbacks to
 * VideoActivityPlayerScreen. Those callbacks map each player request onto an
 * ActivityNavigationManager route, so the routes used by this activity are chosen here.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Replay10
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.VideoActivityNavigation
import com.bridavik.ui.features.activity.components.VideoActivityPlayerScreen
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel
import androidx.compose.runtime.LaunchedEffect

/**
 * The rewind and forward icons share a 32 dp size and white tint, while the back icon below is
 * drawn smaller at 24 dp.
 */
@Composable
fun rewind10sButton () {
    Icon(
        imageVector = Icons.Default.Replay10,
        contentDescription = "快退10秒",
        tint = Color.White,
        modifier = Modifier.size(32.dp),
    )
}

@Composable
fun forward10sButton () {
    Icon(
        imageVector = Icons.Default.Forward10,
        contentDescription = "快进10秒",
        tint = Color.White,
        modifier = Modifier.size(32.dp),
    )
}

@Composable
fun backButton () {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = Color.White,
        modifier = Modifier.size(24.dp),
    )
}

/**
 * Plays emotion-training video [initialPlayNumber]; the collection is loaded when the view model
 * does not hold it yet.
 */
@Composable
fun EmotionalTrainningPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    initialPlayNumber: Int = 1,
    viewModel: VideoViewModel = viewModel(),
    playerViewModel: VideoPlayerViewModel = hiltViewModel(),
) {
    // The effect is keyed on collectionName, so it reruns only when the collection changes. The
    // check skips loading when the shared view model already holds this collection with a
    // non-empty list, so a list loaded by the detail or list page is not fetched again.
    LaunchedEffect(collectionName) {
        if (viewModel.uiState.value.collectionName != collectionName || viewModel.uiState.value.videoFiles.isEmpty()) {
            viewModel.loadVideoFiles(collectionName)
        }
    }
    // initialPlayNumber goes unchanged into startIndex and defaults to 1, matching the 1-based
    // numbers the other pages use. A null number from the player falls back to 1 for both the
    // session-list and player routes, and only the session-list route also carries collectionName.
    VideoActivityPlayerScreen(
        startIndex = initialPlayNumber,
        navigation = VideoActivityNavigation(
            back = { navigationManager.navigateBack() },
            openSessionList = { navigationManager.navigateToEmotionalTrainningSessionList(collectionName, it ?: 1) },
            openPlayer = { navigationManager.navigateToEmotionalTrainningPlayer(it ?: 1) },
            openComplete = { navigationManager.navigateToEmotionalTrainningComplete() },
        ),
        playerModel = playerViewModel,
        videoModel = viewModel,
    )
}
