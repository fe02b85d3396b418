/*
 * Plays one audio session of the thought-control activity and guards against leaving it early. The
 * system back gesture and the player's own back action only raise a remembered dialog flag. The
 * dialog then either clears the flag, or clears it and navigates back. Reaching the end of the
 * audio goes straight to the completion page without a prompt.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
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

/**
 * Semi-transparent white "取消" (Cancel) label used as the dialog's dismiss button content; its
 * RowScope receiver matches the TextButton content slot.
 */
@Composable
private inline fun RowScope.invokeCancelButton() = Text(
    text = "取消",
    color = Color.White.copy(alpha = 0.9f),
    fontSize = 20.sp,
    fontWeight = FontWeight.Normal,
)

@Composable
private inline fun RowScope.invokeCancelButtonAgain() = Text(
    text = "取消",
    color = Color.White.copy(alpha = 0.9f),
    fontSize = 20.sp,
    fontWeight = FontWeight.Normal,
)

/**
 * Plays session [playNumber] of [collectionName]; leaving before the end asks for confirmation.
 */
@Composable
fun ThoughtControlPlayerScreen(
    collectionName: String,
    navigationManager: ActivityNavigationManager,
    playNumber: Int = 1,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    // Held with remember, so the flag survives recomposition but resets to false if the screen
    // leaves composition.
    var showExitDialog by remember { mutableStateOf(false) }
    // Intercepts system back so it opens the prompt instead of popping this screen.
    BackHandler { showExitDialog = true }
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "觉察心影",
        gradientColors = listOf(Color(0xFFFFB74D), Color(0xFFFFB74D)),
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToThoughtControlComplete() },
        audioViewModel = audioViewModel,
    )
    if (showExitDialog) {
        // Tapping outside the dialog or pressing back on it only closes it; confirming closes it
        // first and then leaves the player.
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            title = { Text("确定要退出吗？") },
            text = { Text("练习还没有结束。") },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                    navigationManager.navigateBack()
                }) { Text("退出") }
            },
            dismissButton = { TextButton(onClick = { showExitDialog = false }) { invokeCancelButton() } },
        )
    }
}
