package com.bridavik.ui.features.activity.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * Plays item [playNumber] (1-based) of an audio collection. The collection is loaded when the
 * view model does not hold it yet; "完成" saves the next session as the progress and calls [onFinished], and the
 * player stops when the screen leaves.
 */
@Composable
fun AudioActivityPlayer(
    collectionName: String,
    playNumber: Int,
    title: String,
    gradientColors: List<Color>,
    onBack: () -> Unit,
    onFinished: () -> Unit,
    audioViewModel: AudioViewModel,
    playerViewModel: AudioPlayerViewModel = hiltViewModel(),
) {
    val uiState by audioViewModel.uiState.collectAsState()
    val playback by playerViewModel.playbackState.collectAsState()
    LaunchedEffect(collectionName) {
        if (uiState.collectionName != collectionName || uiState.audioFiles.isEmpty()) {
            audioViewModel.loadAudioFiles(collectionName)
        }
    }
    val audioFile = uiState.audioFiles.getOrNull(playNumber - 1)
    LaunchedEffect(audioFile?.id) {
        if (audioFile != null) playerViewModel.playAudio(audioFile, collectionName)
    }
    DisposableEffect(playerViewModel) { onDispose { playerViewModel.stop() } }

    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(gradientColors))) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(Modifier.fillMaxWidth()) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
                }
            }
            Spacer(Modifier.weight(1f))
            Text(title, color = Color.White.copy(alpha = 0.8f), fontSize = 16.sp)
            Spacer(Modifier.height(8.dp))
            Text(
                audioFile?.title ?: "第 $playNumber 节",
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            val error = playback.error ?: uiState.errorMessage
            if (error != null) {
                Spacer(Modifier.height(12.dp))
                Text(error, color = Color(0xFFFFCDD2), fontSize = 14.sp, textAlign = TextAlign.Center)
            }
            Spacer(Modifier.height(32.dp))
            PlaybackProgress(playback.currentPosition, playback.duration, playerViewModel::seekTo)
            Spacer(Modifier.height(24.dp))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                IconButton(onClick = { playerViewModel.seekBackward() }) {
                    Icon(Icons.Default.Replay10, contentDescription = "后退10秒", tint = Color.White)
                }
                Box(Modifier.size(72.dp), contentAlignment = Alignment.Center) {
                    if (playback.isBuffering || (audioFile == null && uiState.isLoading)) {
                        CircularProgressIndicator(color = Color.White)
                    } else {
                        IconButton(onClick = { playerViewModel.togglePlayPause() }, modifier = Modifier.size(72.dp)) {
                            Icon(
                                if (playback.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                                contentDescription = if (playback.isPlaying) "暂停" else "播放",
                                tint = Color.White,
                                modifier = Modifier.size(56.dp),
                            )
                        }
                    }
                }
                IconButton(onClick = { playerViewModel.seekForward() }) {
                    Icon(Icons.Default.Forward10, contentDescription = "前进10秒", tint = Color.White)
                }
            }
            Spacer(Modifier.weight(1f))
            ActivityPrimaryButton(
                text = "完成",
                onClick = {
                    // The next visit starts at the next session (after the last, the first again), as the story players store it.
                    val count = audioViewModel.uiState.value.audioFiles.size
                    audioViewModel.savePlayProgress(if (playNumber >= count && count > 0) 1 else playNumber + 1)
                    playerViewModel.stop()
                    onFinished()
                },
                showIcon = false,
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * The seek bar of the audio and video players with the position and length under it; a drag seeks
 * to that share of [duration] (ms). Disabled while the length is unknown.
 */
@Composable
fun PlaybackProgress(position: Long, duration: Long, onSeek: (Long) -> Unit) {
    val length = duration.coerceAtLeast(0L)
    Slider(
        value = if (length > 0) position.toFloat() / length else 0f,
        onValueChange = { fraction -> onSeek((fraction * length).toLong()) },
        enabled = length > 0,
        colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = Color.White),
    )
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(formatPlaybackTime(position), color = Color.White, fontSize = 12.sp)
        Text(formatPlaybackTime(length), color = Color.White, fontSize = 12.sp)
    }
}

/** m:ss from milliseconds, e.g. 125000 gives "2:05". */
fun formatPlaybackTime(millis: Long): String {
    val totalSeconds = (millis / 1000).coerceAtLeast(0)
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}
