package com.bridavik.ui.features.activity.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel

/**
 * Picks another story of a collection: the choice becomes the view model's current story and the
 * list closes.
 */
@Composable
fun StorySessionListScreen(
    collectionName: String,
    selectedIndex: Int,
    storyViewModel: StoryViewModel,
    navigationManager: ActivityNavigationManager,
) {
    val uiState by storyViewModel.uiState.collectAsState()
    LaunchedEffect(collectionName) {
        if (uiState.collectionName != collectionName || uiState.storyFiles.isEmpty()) storyViewModel.loadStoryFiles(collectionName)
    }
    SessionListContent(
        title = "选择故事",
        titles = uiState.storyFiles.map { it.title },
        selectedIndex = selectedIndex,
        isLoading = uiState.isLoading,
        errorMessage = uiState.errorMessage,
        onRetry = { storyViewModel.loadStoryFiles(collectionName) },
        onBack = { navigationManager.navigateBack() },
        onSelect = { number ->
            storyViewModel.setCurrentPlayNumber(number)
            navigationManager.navigateBack()
        },
    )
}
