package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.AudioActivityPlayer
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * Plays meditation session [playNumber]; leaving early asks for confirmation.
 */
@Composable
fun SoloMeditationPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    var showExitDialog by remember { mutableStateOf(false) }
    BackHandler { showExitDialog = true }
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "独自冥想",
        gradientColors = SoloMeditationGradient,
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToSoloMeditationComplete() },
        audioViewModel = audioViewModel,
    )
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("确定要退出吗？") },
            text = { Text("冥想还没有结束。") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    navigationManager.navigateBack()
                }) { exitButtonContent() }
            },
            dismissButton = { TextButton(onClick = { showExitDialog = false }) { cancelButtonContent() } },
        )
    }
}
