package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
        retryContent = { Text("重试", color = Color.White) },
        emptyContent = {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("📭", Modifier.padding(bottom = 16.dp), fontSize = 48.sp)
                Text("暂无故事", Modifier.padding(bottom = 8.dp), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                Text("当前合集中没有可用的故事文件", color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
            }
        },
        onSelect = { number ->
            storyViewModel.setCurrentPlayNumber(number)
            navigationManager.navigateBack()
        },
    )
}
