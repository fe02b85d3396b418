/*
 * Plays one session of a named audio collection through the shared AudioActivityPlayer and guards
 * leaving it. Both the system back gesture and the player's own back button only raise a
 * confirmation dialog, and only the dialog's exit button navigates back. When playback reaches its
 * end, the finished callback opens the positive-audio completion page instead.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
 * A two-stop gradient shared with this package's completion page; internal limits it to the
 * module.
 */
internal val PositiveAudioGradient = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC))

/**
 * Plays positive-audio session [playNumber]; leaving early asks for confirmation.
 */
@Composable
fun PositiveAudioPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    // remember keeps the dialog flag across recompositions; it resets only when the screen leaves
    // composition.
    var showExitDialog by remember { mutableStateOf(false) }
    // Intercepting system back means the gesture never pops this screen directly; it only opens
    // the dialog.
    BackHandler { showExitDialog = true }
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "正能量音频",
        gradientColors = PositiveAudioGradient,
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToPositiveAudioComplete() },
        audioViewModel = audioViewModel,
    )
    // Every dismissal path sets the flag back to false. The exit button clears it before
    // navigateBack, so the dialog is already hidden while the screen is still composed.
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("确定要退出吗？") },
            text = { Text("本次收听还没有完成。") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    navigationManager.navigateBack()
                }) { Text("退出") }
            },
            dismissButton = { TextButton(onClick = { showExitDialog = false }, content = cancelButtonText) },
        )
    }
}
