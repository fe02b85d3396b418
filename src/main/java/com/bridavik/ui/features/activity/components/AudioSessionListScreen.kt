package com.bridavik.ui.features.activity.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * Picks another session of an audio collection; the choice goes to the navigation manager, which
 * updates the view model and returns.
 */
@Composable
fun SessionListScreen(
    collectionName: String,
    selectedIndex: Int,
    audioViewModel: AudioViewModel,
    navigationManager: ActivityNavigationManager,
) {
    val uiState by audioViewModel.uiState.collectAsState()
    LaunchedEffect(collectionName) { audioViewModel.loadAudioFiles(collectionName) }
    SessionListContent(
        title = "选择课程",
        titles = uiState.audioFiles.map { it.title },
        selectedIndex = selectedIndex,
        isLoading = uiState.isLoading,
        errorMessage = uiState.errorMessage,
        onRetry = { audioViewModel.refresh() },
        onBack = { navigationManager.navigateBack() },
        onSelect = { number ->
            uiState.audioFiles.getOrNull(number - 1)?.let { navigationManager.handleSessionSelection(it, number, audioViewModel) }
        },
    )
}
