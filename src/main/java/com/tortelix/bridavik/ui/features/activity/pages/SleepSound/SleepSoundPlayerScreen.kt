/*
 * Shows the sleep sound player and guards leaving it. AudioActivityPlayer plays the given
 * collection and session number, and when it reports that playback has finished, the flow moves on
 * to the completion page. Both the system back gesture and the player's own back action only raise
 * a confirmation dialog. navigateBack runs only after the user confirms, while cancelling or
 * dismissing the dialog just hides it again.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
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
import androidx.compose.ui.graphics.Color

// 取消按钮内容
@Composable
fun RowScope.CancelButtonContent() {

    // Lives in RowScope because a TextButton lays out its content as a row, which lets this fill
    // the dialog's cancel button.
    Text(
        text = "取消",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Plays session [playNumber] of [collectionName]; leaving before the end asks for confirmation.
 */
@Composable
fun SleepSoundPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    // Kept with remember so the dialog's visibility survives recomposition; it starts as false
    // each time the screen enters composition.
    var showExitDialog by remember { mutableStateOf(false) }
    // Catches system back so that leaving mid-playback goes through the same dialog instead of
    // closing the screen directly.
    BackHandler { showExitDialog = true }
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "助眠声音",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC)),
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToSleepSoundComplete() },
        audioViewModel = audioViewModel,
    )
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("确定要退出吗？") },
            text = { Text("助眠声音还没有播放完。") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    navigationManager.navigateBack()
                }) { Text("退出") }
            },
            dismissButton = { TextButton(onClick = { showExitDialog = false }) { CancelButtonContent() } },
        )
    }
}
