/*
 * Wraps the shared audio player for one session and guards leaving it with a confirmation dialog.
 * The system back gesture and the player's own back action both only raise showExitDialog. The
 * dialog's confirm clears the flag and calls navigateBack, while cancel or dismissal just clears
 * it. When playback finishes, the player's onFinished moves to the completion screen through the
 * navigation manager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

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
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.AudioActivityPlayer
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * The RowScope receiver lets this sit inside TextButton content, where it serves as the dialog's
 * cancel label.
 */
@Composable
private fun RowScope.CancelButton() {
    Text(
        "取消",
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Plays Gain Wisdom session [playNumber]; leaving early asks for confirmation.
 */
@Composable
fun GainWisdomPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    var showExitDialog by remember { mutableStateOf(false) }
    // Intercepts system back while this screen is composed, so back never pops the screen
    // directly; it only opens the dialog.
    BackHandler { showExitDialog = true }
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "增长智慧",
        gradientColors = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93)),
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToGainWisdomComplete() },
        audioViewModel = audioViewModel,
    )
    if (showExitDialog) {
        // Confirm resets the flag before navigating back, so the dialog is not left open if the
        // screen stays composed.
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("确定要退出吗？") },
            text = { Text("本节课还没有听完。") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    navigationManager.navigateBack()
                }) { Text("退出") }
            },
            dismissButton = { TextButton(onClick = { showExitDialog = false }) { CancelButton() } },
        )
    }
}
