/*
 * Renders the detail page for a listening course. The screen reads an audio list and a playback
 * state from two view models, then works out a progress value, the selected audio and a loading
 * flag from them. Static course text is laid out around those values. Tapping the audio card opens
 * the session list. Tapping the start button starts the selected audio, polls buffering for up to
 * five seconds, stops playback and opens the player page. The play number is 1-based throughout,
 * so 0 or any value above the list size means nothing is selected.
 */
package com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen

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
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Star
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The two optional view model parameters let a caller inject instances. When they are null, the
 * screen resolves its own.
 */
@Composable
fun GainWisdomScreen(
    activityId: String = "Gain_wisdom",
    navigationManager: ActivityNavigationManager,
    audioViewModel: AudioViewModel? = null,
    audioPlayerViewModel: AudioPlayerViewModel? = null
) {
    // The result may be null. The title then falls back to a fixed string, and the avatar and
    // skill level are skipped.
    val activityButton = ActivityConfig.getActivityButtonById(activityId)
    // The local name shadows the parameter, so the rest of the body always works with a non-null
    // instance. A missing one comes from the nearest ViewModelStoreOwner.
    val audioViewModel: AudioViewModel = audioViewModel ?: viewModel()
    val audioPlayerViewModel: AudioPlayerViewModel = audioPlayerViewModel ?: hiltViewModel()

    // 从viewModel获取状态
    val audioState by audioViewModel.uiState.collectAsState()
    // Because this is a delegated local, every read, including reads inside later lambdas, goes
    // through State.getValue and sees the latest playback state.
    val playState by audioPlayerViewModel.playbackState.collectAsState()
    // This is a 1-based index into audioFiles. maxPlayNumber is used only for progress.
    val currentPlayNumber = audioState.currentPlayNumber
    val maxPlayNumber = audioState.maxPlayNumber
    val audioFiles = audioState.audioFiles

    // 计算进度
    val progress = if (audioFiles.isNotEmpty()) {
        // Progress is the share of the list reached so far. For example, maxPlayNumber 3 with 10
        // files gives 0.3. The coerceIn keeps values above the list size at 1.
        maxPlayNumber.toFloat() / audioFiles.size.toFloat()
    } else {
        // An empty list gives 0 here, which avoids dividing by a zero size.
        0f
    }.coerceIn(0f, 1f)

    // 获取当前音频
    val currentAudio = if (audioFiles.isNotEmpty() && currentPlayNumber > 0 && currentPlayNumber <= audioFiles.size) {
        // Shifts the 1-based number to a list index. Play number 1 reads element 0, and 0 or a
        // number past the end falls to null.
        audioFiles[currentPlayNumber - 1]
    } else {
        null
    }

    // 预加载状态
    var isPreloadingAudio by remember { mutableStateOf(false) }
    // Coroutines launched from this scope are cancelled when the screen leaves composition. The
    // completion handler on the start button relies on that.
    val scope = rememberCoroutineScope()

    // 加载状态
    val isLoading = audioState.isLoading || isPreloadingAudio || playState.isBuffering

    // 在组件加载时获取音频文件列表
    LaunchedEffect(Unit) {
        // With a Unit key, this runs once each time the screen enters composition, not on every
        // recomposition.
        try {
            // Always requests the "Gain_wisdom" collection, whatever activityId was passed in.
            audioViewModel.loadAudioFiles("Gain_wisdom")
        } catch (e: Exception) {
            Log.e("GainWisdomScreen", "加载音频文件时发生错误", e)
        }
    }

    ActivityPageScaffold(
        onBack = {
            navigationManager.navigateBack()
        },
        gradientColors = listOf(
            Color(0xFF4FD1C7),
            Color(0xFF38B2AC)
        ),
        contentBelowTitle = {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                tint = Color.White
            )
        }
    ) {
        // 页面标题
        Text(
            text = activityButton?.title ?: "获得智慧",
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 32.dp)
        )

        // 导师头像
        activityButton?.people?.let { people ->
            ActivityConfig.getAvatarByPeopleName(people)?.let { avatarResId ->
                Box(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Shown only when the activity names a person and that name maps to an avatar
                    // resource. Otherwise the whole block is left out.
                    Image(
                        painter = painterResource(avatarResId),
                        contentDescription = "Activity Avatar",
                        modifier = Modifier
                            .size(250.dp)
                            .clip(CircleShape)
                            .border(3.dp, Color.White, CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // 技能等级
        activityButton?.skillLevel?.let { skillLevel ->
            if (skillLevel.isNotEmpty()) {
                // An empty skill level string is treated the same as a missing one.
                Text(
                    text = "技能等级: $skillLevel",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }
        }

        // 学习进度
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            Text(
                text = "学习进度",
                color = Color.White,
                fontSize = 16.sp,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // Takes the coerced 0..1 progress computed above, drawn 6dp high.
            ActivityLinearProgress(progress, 6.dp)
        }

        // 时长信息
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("持续时间")
            // Shows "未知" whenever no audio is selected, including while the list is still loading.
            Text(
                text = if (currentAudio != null) {
                    // When duration is an integer, 125 gives 2 minutes and 5 seconds, shown as
                    // "2分5秒". A duration of 120 has zero seconds and is shown as "2分钟".
                    val minutes = currentAudio.duration / 60
                    val seconds = currentAudio.duration % 60
                    if (seconds > 0) "${minutes}分${seconds}秒" else "${minutes}分钟"
                } else {
                    "未知"
                },
                color = Color.White,
                fontSize = 16.sp
            )
        }

        // 音频选择
        SessionSelectionCard(
            modifier = Modifier.padding(bottom = 32.dp),
            index = currentPlayNumber,
            title = currentAudio?.title,
            onClick = {
                try {
                    // 导航到会话列表页面
                    navigationManager.navigateToGainWisdomSessionList("Gain_wisdom", currentPlayNumber)
                } catch (e: Exception) {
                    // A failed navigation is only logged, so a tap that throws leaves the user on
                    // this page.
                    Log.e("GainWisdomScreen", "点击音频选择卡片时发生错误", e)
                }
            }
        )

        // 为什么部分
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("为什么？")
            Text(
                text = "这是一套专门为你设计的课程，告诉你为什么人要戒色，以及如何戒色。通过这套课程，你可以更好的理解戒色的重要性，意识到色情的危害",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }

        // 好处部分
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("好处")
            ActivityBenefitItem(
                icon = {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = Color.White
                    )
                },
                text = "认识到色情的危害，了解到为什么要戒色，如何戒色"
            )
            Spacer(modifier = Modifier.height(12.dp))
            ActivityBenefitItem(
                icon = {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = null,
                        tint = Color.White
                    )
                },
                text = "强化保持戒色的决心，避免再次陷入色情的陷阱"
            )
        }

        // 怎么做部分
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            ActivitySectionTitle("怎样做？")
            Text(
                text = "找一个安静的地方坐下，认真听取课程中的教学内容，理解其中的道理，并将其应用到实际生活中。",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }

        // 按钮区域
        Spacer(modifier = Modifier.height(32.dp))

        // The button shows a spinner while the list loads, during the buffering wait, or while the
        // player is buffering.
        ActivityPrimaryButton(
            text = "开始",
            onClick = {
                // 播放当前选定的音频
                audioViewModel.uiState.value.audioFiles.getOrNull(currentPlayNumber - 1)?.let { audio ->
                    isPreloadingAudio = true

                    // 使用playAudio方法播放音频
                    audioPlayerViewModel.playAudio(
                        audioFile = audio,
                        collectionName = audioViewModel.uiState.value.collectionName
                    )

                    // 在主线程等待缓冲结束后再进入播放页面
                    scope.launch {
                        // 等待音频缓冲结束或超时（最多5秒）
                        var waitedMillis = 0

                        // playState is re-read on each pass, so the loop ends as soon as buffering
                        // stops. Otherwise it gives up after 50 steps of 100ms, which is 5
                        // seconds. If buffering never started, the loop ends at once.
                        while (playState.isBuffering && waitedMillis < 5000) {
                            delay(100)
                            waitedMillis += 100
                        }

                        // Clearing the flag before navigating drops the spinner. The player is
                        // then stopped so the player page can start playback itself.
                        isPreloadingAudio = false

                        // 停止预加载的音频，让播放页面接管
                        audioPlayerViewModel.stop()

                        // 导航到播放页面
                        navigationManager.navigateToGainWisdomPlayer(currentPlayNumber)
                    }.invokeOnCompletion { if (it is CancellationException) audioPlayerViewModel.stop() }
                } ?: run {
                    // 如果没有选中的音频，直接导航
                    navigationManager.navigateToGainWisdomPlayer(currentPlayNumber)
                }
            },
            contentColor = Color(0xFF4FD1C7),
            isLoading = isLoading
        )

        // The currentPlayNumber passed when navigating is the value captured when this lambda was
        // built during composition. The click-time uiState.value is read only to pick the audio
        // file.
        Spacer(modifier = Modifier.height(24.dp))
    }
}


/**
 * The whole card is one click target. index is shown only when title is null.
 */
@Composable
private fun SessionSelectionCard(
    modifier: Modifier = Modifier,
    index: Int = 1,
    title: String? = null,
    onClick: () -> Unit = {}
) {
    Column(modifier = modifier) {
        ActivitySectionTitle("音频")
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
                // A missing title falls back to a numbered label such as "音频 3", using the same
                // 1-based number as the parent screen.
                Text(
                    text = title ?: "音频 $index",
                    color = Color.White,
                    fontSize = 16.sp
                )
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
