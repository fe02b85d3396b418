/*
 * Detail page for the emotion-training activity. On entry it loads the collection into
 * VideoViewModel. It then derives progress, the current video and that video's duration from the
 * view model's uiState and renders them as sections inside ActivityPageScaffold. The card opens
 * the session list and the start button opens the player. When the current file is known, the
 * start button first begins playback through VideoPlayerViewModel and waits for buffering before
 * navigating. Both view models can be passed in, which lets a caller share them with the player
 * and list pages.
 */
package com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import com.bridavik.ui.features.activity.components.ActivityBenefitItem
import com.bridavik.ui.features.activity.components.ActivityLinearProgress
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.VideoViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun placeholderContent() {}

@Composable
fun smileEmojiIcon () {
    Text(
        text = "😊",
        fontSize = 20.sp
    )
}

@Composable
fun handEmojiIcon () {
    Text(
        text = "✋",
        fontSize = 20.sp
    )
}

/**
 * 控制情绪页面
 *
 * 显示控制情绪活动的详细信息，包含视频集合的进度显示、视频选择入口和播放入口
 */
@Composable
fun EmotionalTrainningScreen(
    activityId: String = "Emotional_trainning",
    navigationManager: ActivityNavigationManager,
    videoViewModel: VideoViewModel? = null,
    videoPlayerViewModel: VideoPlayerViewModel? = null
) {

    // 0. 初始化数据
    val activityButton = ActivityConfig.getActivityButtonById(activityId)

    // When no instance is passed, each view model comes from the current ViewModelStoreOwner.
    // Pages under the same owner therefore get the same VideoViewModel and see the same loaded
    // list.
    val viewModel: VideoViewModel = videoViewModel ?: androidx.lifecycle.viewmodel.compose.viewModel()
    val playerViewModel: VideoPlayerViewModel =
        videoPlayerViewModel ?: androidx.hilt.navigation.compose.hiltViewModel()

    // Both flows are collected as Compose state, so any change to the list or to buffering
    // recomposes the page.
    val uiState by viewModel.uiState.collectAsState()
    val playbackState by playerViewModel.playbackState.collectAsState()

    // currentPlayNumber is 1-based and indexes videoFiles at currentPlayNumber - 1. getOrNull
    // yields null for 0, for a number past the end, or while the list is empty. In that case the
    // duration shows the unknown label and the card falls back to the numbered title.
    val currentPlayNumber = uiState.currentPlayNumber
    val maxPlayNumber = uiState.maxPlayNumber
    val videoFiles = uiState.videoFiles
    val totalPlayNumber = videoFiles.size

    // 计算进度百分比：已播放数量 / 总数量
    val progressPercentage = if (totalPlayNumber > 0) {
        // The ratio is played count over list size, so 3 of 10 gives 0.3. An empty list yields 0
        // instead of dividing by zero, and coerceIn caps a count above the size, such as 12 of 10,
        // at 1.
        maxPlayNumber.toFloat() / totalPlayNumber.toFloat()
    } else {
        0.0f
    }.coerceIn(0.0f, 1.0f) // 确保进度在有效范围内

    // 获取当前播放的视频文件
    val currentVideoFile = videoFiles.getOrNull(currentPlayNumber - 1)

    // rememberSaveable keeps this flag across recreation of the page. The flag is set only while
    // the start button waits for buffering.
    var isPreloadingVideo by rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The start button shows loading while the list loads, while the button itself waits, or while
    // the player buffers.
    val isLoading = uiState.isLoading || isPreloadingVideo || playbackState.isBuffering

    // 初始化时加载视频文件
    LaunchedEffect(Unit) {
        // The flag may be restored as true from saved state after the coroutine that would clear
        // it is gone. Resetting it on entry keeps the button from staying in loading.
        isPreloadingVideo = false
        try {
            // A failure thrown by the load is only logged, and the page keeps rendering whatever
            // uiState holds.
            viewModel.loadVideoFiles("Emotional_trainning")
        } catch (e: Exception) {
            Log.e("EmotionalTrainningScreen", "加载视频文件时发生错误", e)
        }
    }

    // The first lambda handles back by leaving the page, and the colour list sets the page
    // gradient.
    ActivityPageScaffold(
        {
            navigationManager.navigateBack()
        },
        listOf(
            Color(0xFF4FD1C7),
            Color(0xFF38B2AC)
        ),
        {}
    ) {
        // When activityButton is null the title falls back to a fixed label, and the avatar and
        // skill-level rows below are skipped.
        val title = activityButton?.title ?: "控制情绪"
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 32.dp),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )

        // The avatar appears only when the button names people and ActivityConfig returns a
        // resource for that name. The image is cropped to a circle with a 3 dp white ring.
        val avatarByPeopleName = activityButton?.people?.let { ActivityConfig.getAvatarByPeopleName(it) }
        if (avatarByPeopleName != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(avatarByPeopleName),
                    contentDescription = "Activity Avatar",
                    modifier = Modifier
                        .size(250.dp)
                        .clip(CircleShape)
                        .border(3.dp, Color.White, CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The skill row is left out both when skillLevel is null and when it is an empty string.
        activityButton?.skillLevel?.let { skillLevel ->
            if (skillLevel.isNotEmpty()) {
                Text(
                    text = "技能等级: $skillLevel",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            Text(
                text = "控制情绪",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color.White,
                fontSize = 16.sp
            )
            // The bar is filled with the clamped ratio computed above, so it never overflows.
            ActivityLinearProgress(progressPercentage, 6.dp)
        }

        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("持续时间")
            // duration is treated as seconds, split into a quotient and remainder by 60. With
            // whole seconds, 125 gives 2分5秒, while 120 has no remainder and shows 2分钟.
            val durationText = currentVideoFile?.let { file ->
                val minutes = file.duration / 60
                val seconds = file.duration % 60
                if (seconds > 0) "${minutes}分${seconds}秒" else "${minutes}分钟"
            } ?: "未知"
            Text(
                text = durationText,
                color = Color.White,
                fontSize = 16.sp
            )
        }

        // Clicking the card opens the list for this collection at the current number. Navigation
        // exceptions are logged there instead of propagating out of the click.
        SessionSelectionCard(
            modifier = Modifier.padding(bottom = 32.dp),
            sessionNumber = currentPlayNumber,
            fileTitle = currentVideoFile?.title,
            onClick = {
                try {
                    navigationManager.navigateToEmotionalTrainningSessionList("Emotional_trainning", currentPlayNumber)
                } catch (e: Exception) {
                    Log.e("EmotionalTrainningScreen", "点击视频选择卡片时发生错误", e)
                }
            }
        )

        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("为什么")
            Text(
                text = "情绪是内心的波澜，学会控制它，你就能掌控人生。这些精心设计的视频练习将帮助你平复情绪，保持内心的平静与稳定。",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }

        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("好处")
            ActivityBenefitItem(
                {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = Color.White
                    )
                },
                "平复焦虑与烦躁情绪"
            )
            Spacer(modifier = Modifier.height(12.dp))
            ActivityBenefitItem(
                {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = Color.White
                    )
                },
                "提升情绪自控能力"
            )
        }

        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("怎样做？")
            Text(
                text = "完整观看这些令人开心的视频，感受其中的快乐与治愈，让你的心情变得更加愉悦。",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }
        Spacer(modifier = Modifier.height(32.dp))

        // The click reads videoFiles from the view model at click time, so it uses the latest list
        // rather than the one captured by the last composition.
        ActivityPrimaryButton(
            text = "开始",
            onClick = {
                val file = viewModel.uiState.value.videoFiles.getOrNull(currentPlayNumber - 1)
                if (file != null) {
                    // Playback starts here so the player buffers while this page still shows the
                    // loading button.
                    isPreloadingVideo = true
                    playerViewModel.playVideo(file, viewModel.uiState.value.collectionName)
                    // 等待缓冲结束（最多5秒）后再进入播放页
                    scope.launch {
                        // The loop polls every 100 ms for at most 5000 ms. Buffering that ends
                        // after 1.2 s exits after 12 checks, and buffering that never ends exits
                        // after 50. playbackState is read through its State delegate, so each
                        // check sees the latest value.
                        var waitTime = 0
                        while (playbackState.isBuffering && waitTime < 5000) {
                            delay(100L)
                            waitTime += 100
                        }

                        // These steps run only when the wait finishes. If the page leaves
                        // composition first, the scope is cancelled, delay throws
                        // CancellationException, and the completion handler stops the player
                        // instead.
                        isPreloadingVideo = false
                        playerViewModel.stop()
                        navigationManager.navigateToEmotionalTrainningPlayer(currentPlayNumber)
                    }.invokeOnCompletion { if (it is CancellationException) playerViewModel.stop() }
                } else {
                    // With no file for the current number, the player page opens at once without
                    // starting playback or waiting.
                    navigationManager.navigateToEmotionalTrainningPlayer(currentPlayNumber)
                }
            },
            containerColor = Color(0xFF4FD1C7),
            isLoading = isLoading
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

}

/**
 * 视频选择卡片
 * 显示当前视频标题，点击后进入视频列表
 */
@Composable
private fun SessionSelectionCard(
    modifier: Modifier = Modifier,
    sessionNumber: Int = 1,
    fileTitle: String? = null,
    onClick: () -> Unit = {}
) {
    Column(modifier = modifier) {
        ActivitySectionTitle("视频")
        // The whole card is clickable, not only the arrow icon.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White.copy(alpha = 0.1f)
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a file title the card shows the 1-based number, for example 视频 3 for the
                // third video.
                Text(
                    text = fileTitle ?: "视频 $sessionNumber",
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
