/*
 * Plays a hypnosis audio session and goes to the completion page either when playback ends or when
 * the user chooses to finish early. The on-screen back action and the system back gesture both
 * just open a confirmation dialog kept in local Compose state. The dialog's confirm button goes to
 * completion, and its dismiss paths only hide it.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.AudioActivityPlayer
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

@Composable
private fun RowScope.finishEarlyButtonContent() {
    Text(
        text = "提前完成",
        color = Color.White.copy(alpha = 0.9f),
        fontSize = 18.sp
    )
}

@Composable
private fun RowScope.cancelButtonContent() {
    Text(
        text = "取消",
        color = Color.White.copy(alpha = 0.7f),
        fontSize = 18.sp
    )
}

/**
 * Plays session [playNumber] of [collectionName]; leaving before the end asks for confirmation.
 */
@Composable
fun HypnosisPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    // Kept with remember, so it survives recomposition but resets to false if the composable
    // leaves composition.
    var showExitDialog by remember { mutableStateOf(false) }
    // Catches system back so it never pops this screen directly and only opens the dialog.
    BackHandler { showExitDialog = true }
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "自我催眠",
        gradientColors = listOf(Color(0xFF5D4037), Color(0xFF3E2723)),
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToHypnosisComplete() },
        audioViewModel = audioViewModel,
    )
    // Drawn after the player, so the dialog appears over it while showExitDialog is true.
    if (showExitDialog) {
        // Tapping outside the dialog and Cancel both clear the flag without navigating, so the
        // player stays on screen.
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("确定要退出吗？") },
            text = { Text("催眠还没有结束，可以提前完成。") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    navigationManager.navigateToHypnosisComplete()
                }) { finishEarlyButtonContent() }
            },
            dismissButton = { TextButton(onClick = { showExitDialog = false }) { cancelButtonContent() } },
        )
    }
}
