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
        retryContent = { Text("重试", color = Color.White) },
        emptyContent = {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("📭", Modifier.padding(bottom = 16.dp), fontSize = 48.sp)
                Text("暂无会话", Modifier.padding(bottom = 8.dp), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                Text("当前合集中没有可用的音频文件", color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
            }
        },
        onSelect = { number ->
            uiState.audioFiles.getOrNull(number - 1)?.let { navigationManager.handleSessionSelection(it, number, audioViewModel) }
        },
    )
}
