package com.bridavik.ui.features.activity.components

import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel

/**
 * Plays video [startIndex] (1-based) of the loaded collection on a surface; "完成" saves the
 * next video as the progress and opens the completion page, back returns without it.
 */
@Composable
fun VideoActivityPlayerScreen(
    startIndex: Int,
    navigation: VideoActivityNavigation,
    playerModel: VideoPlayerViewModel,
    videoModel: VideoViewModel,
) {
    val uiState by videoModel.uiState.collectAsState()
    val playback by playerModel.playbackState.collectAsState()
    val video = uiState.videoFiles.getOrNull(startIndex - 1)
    LaunchedEffect(video?.id) {
        if (video != null) playerModel.playVideo(video, uiState.collectionName)
    }
    DisposableEffect(playerModel) { onDispose { playerModel.stop() } }
    BackHandler { navigation.back() }

    Column(Modifier.fillMaxSize().background(Color.Black).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = navigation.back) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
            }
            Text(
                video?.title ?: "第 $startIndex 个视频",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(Modifier.weight(1f))
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
            AndroidView(
                factory = { context -> SurfaceView(context) },
                update = { surface -> playerModel.exoPlayer?.setVideoSurfaceView(surface) },
                onRelease = { surface -> playerModel.exoPlayer?.clearVideoSurfaceView(surface) },
                modifier = Modifier.fillMaxSize(),
            )
            if (playback.isBuffering || (video == null && uiState.isLoading)) CircularProgressIndicator(color = Color.White)
        }
        val error = playback.error ?: uiState.errorMessage
        if (error != null) {
            Text(error, color = Color(0xFFFFCDD2), fontSize = 14.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
        Spacer(Modifier.weight(1f))
        Column(Modifier.padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            PlaybackProgress(playback.currentPosition, playback.duration, playerModel::seekTo)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                IconButton(onClick = { playerModel.seekBackward() }) {
                    Icon(Icons.Default.Replay10, contentDescription = "快退10秒", tint = Color.White, modifier = Modifier.size(32.dp))
                }
                IconButton(onClick = { playerModel.togglePlayPause() }, modifier = Modifier.size(64.dp)) {
                    Icon(
                        if (playback.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                        contentDescription = if (playback.isPlaying) "暂停" else "播放",
                        tint = Color.White,
                        modifier = Modifier.size(48.dp),
                    )
                }
                IconButton(onClick = { playerModel.seekForward() }) {
                    Icon(Icons.Default.Forward10, contentDescription = "快进10秒", tint = Color.White, modifier = Modifier.size(32.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
            ActivityPrimaryButton(
                text = "完成",
                onClick = {
                    // The next visit starts at the next video (after the last, the first again), as the story players store it.
                    val count = videoModel.uiState.value.videoFiles.size
                    videoModel.savePlayProgress(if (startIndex >= count && count > 0) 1 else startIndex + 1)
                    playerModel.stop()
                    navigation.openComplete()
                },
                showIcon = false,
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
