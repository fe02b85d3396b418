/*
 * Builds the start page for the positive audio activity from two view models: AudioViewModel
 * supplies the session list and play numbers, and AudioPlayerViewModel supplies the buffering
 * state. On each recomposition the screen works out the learning progress, the current audio file
 * and its duration from that state, then draws them inside ActivityPageScaffold. A card opens the
 * session list. The start button first plays the current file to warm the player, polls buffering
 * for at most five seconds, stops playback and then opens the player page. The local
 * isPreloadingAudio flag, together with the page loading state and player buffering, drives the
 * button's loading indicator.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen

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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.ActivityBenefitItem
import com.bridavik.ui.features.activity.components.ActivityLinearProgress
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 正向音频页面
 * 基于 ActivityPageScaffold，提供统一的页面基础布局
 * 支持会话选择、学习进度和音频预加载等功能
 */
@Composable
fun PositiveAudioScreen(
    activityId: String = "positive_audio",
    navigationManager: ActivityNavigationManager,
    viewModel: AudioViewModel? = null,
    audioPlayerViewModel: AudioPlayerViewModel? = null
) {
    // May be null when ActivityConfig has no entry for activityId; the title then falls back to a
    // fixed string, and the avatar and skill level are left out.
    val activityButton = ActivityConfig.getActivityButtonById(activityId)
    // 未传入 ViewModel 时使用默认提供的实例
    val audioViewModel = viewModel ?: viewModel<AudioViewModel>()
    // An instance passed in by the caller takes precedence, so a caller can share its own view
    // models with this screen.
    val playerViewModel = audioPlayerViewModel ?: hiltViewModel<AudioPlayerViewModel>()
    val uiState by audioViewModel.uiState.collectAsState()
    // Because of collectAsState, each new emission recomposes the screen, and every value derived
    // below is recomputed from the latest snapshot.
    val playbackState by playerViewModel.playbackState.collectAsState()
    
    // 从 Session 状态中提取数据
    val currentPlayNumber = uiState.currentPlayNumber
    // Progress is maxPlayNumber over the list size, clamped to 0..1; for example 3 of 10 files
    // gives 0.3, and a maxPlayNumber above the size gives 1.
    val maxPlayNumber = uiState.maxPlayNumber
    // currentPlayNumber is treated as 1-based when it indexes this list, so a value of 0 or one
    // past the end finds no current file.
    val audioFiles = uiState.audioFiles
    
    // 计算学习进度（基于 Session 进度）
    val learningProgress = if (audioFiles.isNotEmpty()) {
        (maxPlayNumber.toFloat() / audioFiles.size.toFloat()).coerceIn(0f, 1f)
    } else {
        // An empty list short-circuits to zero, so the division never runs with a zero divisor and
        // produces NaN or Infinity.
        0f
    }
    
    // 获取当前音频信息
    val currentAudioFile = audioFiles.getOrNull(currentPlayNumber - 1)
    
    // 预加载状态管理
    var isPreloadingAudio by remember { mutableStateOf(false) }
    // Coroutines launched in this scope are cancelled when the screen leaves composition, which is
    // why the preload coroutine below cleans up in a finally block.
    val coroutineScope = rememberCoroutineScope()
    
    // 检查加载状态：页面级别的加载状态或音频文件预加载状态
    val isLoading = uiState.isLoading || 
                              isPreloadingAudio || 
                              playbackState.isBuffering
    
    // 初始化数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load runs once each time the screen enters composition and not on
        // recompositions.
        try {
            // 加载音频文件数据
            audioViewModel.loadAudioFiles("positive_audio")
        } catch (e: Exception) {
            // The error is only logged; the page still renders whatever uiState holds, for example
            // zero progress and an unknown duration when no files are loaded.
            Log.e("PositiveAudioScreen", "加载音频文件时发生错误", e)
        }
    }

    
    // 返回按钮回调函数
    val onBackClick: () -> Unit = {
        navigationManager.navigateBack()
    }
    
    // 使用 ActivityPageScaffold 作为基础布局
    ActivityPageScaffold(
        onBackClick,
        listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC)),
        {}
    ) {
        // 页面标题
        Text(
            text = activityButton?.title ?: "多巴胺音频",
            modifier = Modifier.padding(bottom = 32.dp),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        
        // 导师头像
        val mentorAvatar = activityButton?.people?.let { peopleName ->
            ActivityConfig.getAvatarByPeopleName(peopleName)
        }
        
        // 显示导师头像
        if (mentorAvatar != null) {
            // Drawn only when the activity has a people name that maps to an avatar resource;
            // otherwise the whole avatar block, including its bottom padding, is omitted.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                // Crop scales the image to fill the 250dp circle, so a non-square avatar is
                // trimmed rather than letterboxed.
                Image(
                    painter = painterResource(id = mentorAvatar),
                    contentDescription = "Activity Avatar",
                    modifier = Modifier
                        .size(250.dp)
                        .clip(CircleShape)
                        .border(3.dp, Color.White, CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
        
        // 技能等级
        val skillLevel = activityButton?.skillLevel
        skillLevel?.let {
            // A null or empty skill level hides this line completely, and no placeholder is shown.
            if (it.isNotEmpty()) {
                Text(
                    text = "技能等级: $it",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        
        // 学习进度
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            Text(
                text = "学习进度",
                modifier = Modifier.padding(bottom = 8.dp),
                color = Color.White,
                fontSize = 16.sp
            )
            // Receives the clamped 0..1 value computed above.
            ActivityLinearProgress(learningProgress, 6.dp)
        }
        
        // 持续时间
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("持续时间")
            
            // 音频时长
            val duration = currentAudioFile?.duration?.let { seconds ->
                val minutes = seconds / 60
                // Treats duration as whole seconds; for example 125 becomes 2分5秒, 120 becomes 2分钟
                // and 45 becomes 0分45秒.
                val remainingSeconds = seconds % 60
                when {
                    remainingSeconds > 0 -> "${minutes}分${remainingSeconds}秒"
                    else -> "${minutes}分钟"
                }
            } ?: "未知"
            // Shows 未知 when there is no current file or it has no duration.
            Text(text = duration, color = Color.White, fontSize = 16.sp)
        }
        
        // 选择音频卡片
        SessionSelectionCard(
            modifier = Modifier.padding(bottom = 32.dp),
            sessionNumber = currentPlayNumber,
            audioTitle = currentAudioFile?.title,
            onClick = {
                try {
                    // 跳转到正向音频会话列表页面，并传递当前会话号
                    navigationManager.navigateToPositiveAudioSessionList("positive_audio", currentPlayNumber)
                } catch (e: Exception) {
                    // Navigation failures are logged and not rethrown, so a bad tap cannot crash
                    // the screen.
                    Log.e("PositiveAudioScreen", "点击音频选择卡片时发生错误", e)
                }
            }
        )
        
        // 为什么部分
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("为什么")
            Text(
                text = "通过聆听多巴胺音频，重新训练你的大脑，建立积极的情感连接，提升你的整体幸福感。",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }
        
        // 好处部分
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("好处")
            // The icon slot gets an empty 20dp Box, which keeps the space for an icon but draws
            // nothing.
            ActivityBenefitItem(
                { modifier: Modifier ->
                    Box(modifier = modifier.size(20.dp))
                },
                "刺激大脑的神经不同的区域，重新激活你被色情摧毁的神经回路"
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            ActivityBenefitItem(
                { modifier: Modifier ->
                    Box(modifier = modifier.size(20.dp))
                },
                "凝聚你的精神，提升精神专注力"
            )
        }
        
        // 怎样做部分
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("怎样做")
            Text(
                text = "找一个安静的地方坐下，闭上眼睛，专心聆听正向音频，让你的大脑建立新的积极连接。",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }
        
        // Adds space on top of the 32dp bottom padding of the previous section.
        Spacer(modifier = Modifier.height(32.dp))
        
        // 开始按钮
        // 完整流程：设置加载状态 → 播放音频 → 监听缓冲 → 清除状态 → 停止播放 → 跳转页面
        ActivityPrimaryButton(
            text = "开始",
            onClick = {
                // 获取当前播放的音频文件
                val currentFile = audioViewModel.uiState.value.audioFiles.getOrNull(currentPlayNumber - 1)
                
                if (currentFile != null) {
                    // 开始遮罩并预加载音频
                    isPreloadingAudio = true
                    
                    // 播放音频以触发预加载
                    playerViewModel.playAudio(currentFile, audioViewModel.uiState.value.collectionName)
                    
                    // 监听播放状态，等待缓冲完成
                    coroutineScope.launch {
                        // 等待缓冲完成
                        var waitTime = 0
                        // The finally block clears the overlay flag and stops playback even if the
                        // coroutine is cancelled; on cancellation the exception continues after
                        // it, so the navigation below is skipped.
                        try {
                        // playbackState is a delegated State, so each check reads its current
                        // value; with 100ms steps the loop runs at most 50 times, about 5 seconds.
                        // If buffering has not begun when the first check runs, the loop ends at
                        // once.
                        while (playbackState.isBuffering && waitTime < 5000) {
                            delay(100)
                            waitTime += 100
                        }
                        } finally {
                        // 缓冲完成或超时，清除加载指示器并停止音频
                        isPreloadingAudio = false
                        // Playback started only for warm-up is stopped before navigation, so it
                        // does not keep playing over the next page.
                        playerViewModel.stop()
                        }
                        
                        // 跳转到正向音频播放界面
                        navigationManager.navigateToPositiveAudioPlayer(currentPlayNumber)
                    }
                } else {
                    // 没有找到音频文件，直接跳转到正向音频播放界面
                    navigationManager.navigateToPositiveAudioPlayer(currentPlayNumber)
                }
            },
            containerColor = Color(0xFF4FD1C7),
            isLoading = isLoading
        )
        
        // Space below the start button, at the end of the scrollable content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Draws the audio section as one clickable card showing the given title, or 音频 plus the session
 * number when the title is null; for example a null title with session 3 shows 音频 3.
 */
@Composable
private fun SessionSelectionCard(
    modifier: Modifier = Modifier,
    sessionNumber: Int = 1,
    audioTitle: String? = null,
    onClick: () -> Unit = {}
) {
    Column(modifier = modifier) {
        ActivitySectionTitle("音频")
        
        // clickable is placed on the card modifier, so a tap anywhere on the card, not just on the
        // arrow, runs onClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White.copy(alpha = 0.1f)
            )
        ) {
            // SpaceBetween pushes the title to the left edge and the arrow to the right edge of
            // the padded row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = audioTitle ?: "音频 $sessionNumber",
                    fontSize = 16.sp,
                    color = Color.White
                )
                // An auto-mirrored arrow, so it flips to point the other way in right-to-left
                // layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "选择音频",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}
