/*
 * Holds two overloads of the meditation player. The collection overload works by session number:
 * it delegates to AudioActivityPlayer, asks for confirmation before leaving, and moves to the
 * meditation completion page when playback ends. The frozen overload plays one file taken from a
 * recovery action through AudioPlayerViewModel and shows its title, any error and a play/pause
 * button. It does not navigate itself; it reports finishing or leaving through the caller's
 * callbacks. Audio playing in the frozen overload is stopped when the screen leaves composition.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.ui.features.activity.pages.recovery.FrozenMeditationAudio
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel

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
    // remember keeps the dialog flag across recompositions; it resets when the screen leaves
    // composition.
    var showExitDialog by remember { mutableStateOf(false) }
    // System back only opens the dialog and never pops the player directly.
    BackHandler { showExitDialog = true }
    // Reaching the end of the audio opens the meditation completion page; the player's own back
    // button raises the same dialog as system back.
    AudioActivityPlayer(
        collectionName = collectionName,
        playNumber = playNumber,
        title = "独自冥想",
        gradientColors = SoloMeditationGradient,
        onBack = { showExitDialog = true },
        onFinished = { navigationManager.navigateToSoloMeditationComplete() },
        audioViewModel = audioViewModel,
    )
    // Each dismissal path clears the flag, and the exit button clears it before navigateBack. The
    // exit and cancel labels come from shared content composables.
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

/**
 * Plays the meditation file frozen into a recovery action's execution (not a session of the
 * collection); the action is completed or left from here, so no completion page follows.
 */
@Composable
fun SoloMeditationPlayerScreen(
    navManager: ActivityNavigationManager?,
    audioViewModel: AudioViewModel,
    onCompleted: () -> Unit,
    onCancel: () -> Unit,
    frozenAudio: FrozenMeditationAudio,
    playerViewModel: AudioPlayerViewModel = hiltViewModel(),
) {
    // playbackState is collected as Compose state, so the play/pause label and the error text
    // follow the view model as it changes.
    val playback by playerViewModel.playbackState.collectAsState()
    // Keyed on the file id, so playback starts when the screen enters and restarts only if a
    // different frozen file is passed; recomposition alone does not restart it. The frozen
    // execution is passed along with the collection name.
    LaunchedEffect(frozenAudio.file.id) { playerViewModel.playAudio(frozenAudio.file, "Solo_meditation", execution = frozenAudio.execution) }
    // Stops playback when this screen leaves composition, whichever way it leaves, so the audio
    // does not keep playing behind the next screen.
    DisposableEffect(playerViewModel) { onDispose { playerViewModel.stop() } }
    // Unlike the collection overload, back calls onCancel at once, with no confirmation dialog.
    BackHandler { onCancel() }
    // Uses the same gradient as the other meditation pages, drawn across the whole screen.
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(SoloMeditationGradient))) {
        Column(
            Modifier.fillMaxSize().statusBarsPadding().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The title comes from the frozen file, not from a collection lookup.
            Text(frozenAudio.file.title, color = Color.White, fontSize = 24.sp)
            // The error line is shown only while playback.error is non-null, and it sits below the
            // title.
            playback.error?.let { Text(it, color = Color(0xFFFFCDD2), fontSize = 14.sp) }
            Spacer(Modifier.height(24.dp))
            // The label follows playback.isPlaying; the pause and resume decision is left to
            // togglePlayPause.
            Button(onClick = { playerViewModel.togglePlayPause() }) { Text(if (playback.isPlaying) "暂停" else "播放") }
            Spacer(Modifier.height(24.dp))
            // Stops playback before onCompleted, so the audio ends when the user says they are
            // done rather than when the screen is disposed.
            Button(onClick = {
                playerViewModel.stop()
                onCompleted()
            }) { Text("我做完了") }
            // Leaving early calls onCancel without stopping here; if the screen then leaves
            // composition, the dispose effect stops the audio.
            OutlinedButton(onClick = onCancel) { Text("先退出", color = Color.White) }
        }
    }
}
