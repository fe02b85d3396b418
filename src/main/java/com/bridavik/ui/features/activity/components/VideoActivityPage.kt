/*
 * Renders a shared intro screen for video activities and lets the user preload the current session
 * before opening the player. It loads the activity's video collection once, then reads UI state
 * from VideoViewModel and playback state from VideoPlayerViewModel. From these it works out the
 * progress ratio and the current video, and shows a header, duration, session picker, explanatory
 * sections and a start button. The start button asks the player to play the chosen video, polls
 * until buffering ends or about five seconds pass, stops playback and then navigates. Loading,
 * preloading and buffering together drive the button's busy indicator.
 */
package com.bridavik.ui.features.activity.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.data.models.VideoFile
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频活动引导页公共骨架。
 */
@Composable
fun VideoActivityIntroScreen(
    spec: VideoActivityIntroSpec,
    copy: VideoActivityIntroCopy,
    navigation: VideoActivityNavigation,
    viewModel: VideoViewModel? = null,
    playerViewModel: VideoPlayerViewModel? = null
) {
    val activityInfo = ActivityConfig.getActivityButtonById(spec.activityId)
    // Injected view models take priority. Otherwise the page resolves its own: VideoViewModel
    // through the plain compose factory and the player through Hilt.
    val viewModelResolved = viewModel ?: androidx.lifecycle.viewmodel.compose.viewModel<VideoViewModel>()
    val playerViewModelResolved =
        playerViewModel ?: androidx.hilt.navigation.compose.hiltViewModel<VideoPlayerViewModel>()
    val state by viewModelResolved.uiState.collectAsState()
    val playbackState by playerViewModelResolved.playbackState.collectAsState()

    val total = state.videoFiles.size
    // Progress is the share of sessions reached. For example, maxPlayNumber 3 of 4 videos gives
    // 0.75. A value above the total is capped at 1, and an empty list gives 0 rather than dividing
    // by zero.
    val completionProgress =
        if (total == 0) 0f else (state.maxPlayNumber.toFloat() / total.toFloat()).coerceIn(0f, 1f)

    val videoFiles = state.videoFiles
    // Play numbers are 1-based, so 1 maps to index 0. getOrNull gives null for 0 or for numbers
    // past the list, such as 5 of 4 videos. In that case the duration shows 未知 and the session
    // title uses the fallback label.
    val currentVideo = videoFiles.getOrNull(state.currentPlayNumber - 1)
    val currentPlayNumber = state.currentPlayNumber
    // The flag lives as long as the composition, like the coroutine that clears it.
    var isPreloading by remember { mutableStateOf(false) }
    val preloadScope = rememberCoroutineScope()
    // This combined flag is what the start button shows as loading. Any one of the three sources
    // keeps the button busy.
    val isBusy = state.isLoading || isPreloading || playbackState.isBuffering

    // The Unit key runs the load once per entry into composition. Recomposition does not repeat
    // it, and a new spec alone does not trigger a reload.
    LaunchedEffect(Unit) {
        loadVideoCollection(spec, viewModelResolved)
    }

    ActivityPageScaffold(
        onBack = navigation.back,
        gradientColors = spec.gradientColors,
        {}
    ) {
        VideoIntroHeader(activityInfo, spec, completionProgress)
        VideoDurationSection(currentVideo)
        VideoSessionSelectionSection(
            title = copy.sessionSectionTitle,
            fallbackLabel = copy.sessionFallbackLabel,
            playNumber = currentPlayNumber,
            videoTitle = currentVideo?.title,
            onClick = { openSessionListSafely(spec, navigation, currentPlayNumber) }
        )
        VideoTextSection(title = "为什么", text = copy.whyText)
        VideoBenefitsSection(copy.benefits)
        VideoTextSection(title = "怎样做？", text = copy.howText)
        Spacer(modifier = Modifier.height(32.dp))

        ActivityPrimaryButton(
            text = copy.startButtonText,
            onClick = {
                val video = viewModelResolved.uiState.value.videoFiles.getOrNull(currentPlayNumber - 1)
                if (video == null) {
                    // With no matching video there is nothing to preload, so the player screen
                    // opens directly by number.
                    navigation.openPlayer(currentPlayNumber)
                } else {
                    // The flag is set before playback starts so that the button turns busy at
                    // once, before any buffering is reported.
                    isPreloading = true
                    playerViewModelResolved.playVideo(
                        videoFile = video,
                        collectionName = viewModelResolved.uiState.value.collectionName
                    )
                    preloadScope.launch {
                        // The checkBuffering lambda reads the collected State on every call, so
                        // the loop sees buffering updates as they arrive. If buffering is still
                        // false on the first check, the wait ends immediately.
                        awaitPlayerReady(
                            checkBuffering = { playbackState.isBuffering },
                            setPreloading = { isPreloading = it },
                            onReady = {
                                playerViewModelResolved.stop()
                                navigation.openPlayer(currentPlayNumber)
                            }
                        )
                    }
                }
            },
            contentColor = spec.contentColor,
            isLoading = isBusy
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun VideoIntroHeader(
    activityInfo: ActivityConfig.ActivityButton?,
    spec: VideoActivityIntroSpec,
    progress: Float
) {
    Text(
        text = activityInfo?.title ?: spec.defaultTitle,
        modifier = Modifier.padding(bottom = 32.dp),
        color = Color.White,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold
    )
    // An avatar image appears only when the activity names people and the lookup returns a
    // resource. Otherwise the whole box is omitted.
    val avatar = activityInfo?.people?.let { ActivityConfig.getAvatarByPeopleName(it) }
    if (avatar != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(avatar),
                contentDescription = "Activity Avatar",
                modifier = Modifier
                    .size(250.dp)
                    .clip(CircleShape)
                    .border(3.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }
    // The skill line is skipped for both a null and an empty skill level.
    activityInfo?.skillLevel?.let { skillLevel ->
        if (skillLevel.isNotEmpty()) {
            Text(
                text = "技能等级: $skillLevel",
                modifier = Modifier.padding(bottom = 16.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        Text(
            text = spec.progressLabel,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
            fontSize = 16.sp
        )
        ActivityLinearProgress(progress, 6.dp)
    }
}

@Composable
private fun VideoDurationSection(currentVideo: VideoFile?) {
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle("持续时间")
        Text(
            text = currentVideo?.let { video ->
                val minutes = video.duration / 60
                val seconds = video.duration % 60
                if (seconds > 0) {
                    "${minutes}分${seconds}秒"
                } else {
                    "${minutes}分钟"
                }
            } ?: "未知",
            color = Color.White,
            fontSize = 16.sp
        )
    }
}

@Composable
private fun VideoSessionSelectionSection(
    title: String,
    fallbackLabel: (Int) -> String,
    playNumber: Int,
    videoTitle: String?,
    onClick: () -> Unit
) {
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle(title)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.1f))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = videoTitle ?: fallbackLabel(playNumber),
                    color = Color.White,
                    fontSize = 16.sp
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "选择视频",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}

@Composable
private fun VideoTextSection(title: String, text: String) {
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle(title)
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }
}

@Composable
private fun VideoBenefitsSection(benefits: List<VideoActivityBenefit>) {
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle("好处")
        // Spacers go only between items, so the first benefit sits directly under the section
        // title.
        benefits.forEachIndexed { index, benefit ->
            if (index > 0) {
                Spacer(modifier = Modifier.height(12.dp))
            }
            ActivityBenefitItem(
                icon = { Text(text = benefit.emoji, fontSize = 20.sp) },
                text = benefit.text
            )
        }
    }
}

/**
 * 每 100 毫秒检查一次播放器是否仍在缓冲，最多约 5 秒；随后结束预加载状态并执行回调。
 */
private suspend fun awaitPlayerReady(
    checkBuffering: () -> Boolean,
    setPreloading: (Boolean) -> Unit,
    onReady: () -> Unit
) {
    var waited = 0
    // The counter grows only by the delay length, so the loop runs at most 50 rounds, about 5000
    // ms plus check time. delay is cancellable. If preloadScope is cancelled because the page left
    // composition, the function stops here, and neither setPreloading nor onReady runs.
    while (checkBuffering() && waited < 5000) {
        delay(100L)
        waited += 100
    }
    // Preloading is cleared before the callback. The flag resets whether buffering finished or the
    // time limit was hit.
    setPreloading(false)
    onReady()
}

/**
 * A failed load is logged under the spec's tag instead of being rethrown. The effect therefore
 * ends quietly, and the screen keeps whatever state the view model holds.
 */
private suspend fun loadVideoCollection(spec: VideoActivityIntroSpec, viewModel: VideoViewModel) {
    try {
        viewModel.loadVideoFiles(spec.activityId)
    } catch (e: Exception) {
        Log.e(spec.logTag, "加载视频文件时发生错误", e)
    }
}

/**
 * The navigation call is wrapped so that an exception from openSessionList is logged rather than
 * thrown out of the card's click handler.
 */
private fun openSessionListSafely(
    spec: VideoActivityIntroSpec,
    navigation: VideoActivityNavigation,
    playNumber: Int
) {
    try {
        navigation.openSessionList(playNumber)
    } catch (e: Exception) {
        Log.e(spec.logTag, "点击视频选择卡片时发生错误", e)
    }
}
