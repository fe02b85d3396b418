/*
 * Builds the success-story introduction page from ActivityConfig and StoryViewModel data. It shows
 * a header, an optional avatar and skill level, a progress bar, an estimated reading time, a
 * story-selection card, fixed explanatory sections and a start button. On first composition it
 * asks the view model to load the story files. Everything else derives from the collected uiState,
 * so the page recomposes as files, play numbers and loading flags arrive. currentPlayNumber
 * selects the story shown in the card and reading time, and is passed unchanged to both the
 * session-list and player routes.
 */
package com.tortelix.bridavik.ui.features.activity.pages.success_story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import android.util.Log
import com.bridavik.ui.features.activity.components.ActivityBenefitItem
import com.bridavik.ui.features.activity.components.ActivityLinearProgress
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import kotlin.math.ceil

/**
 * Emoji icons handed as slots to ActivityBenefitItem in the benefits section.
 */
@Composable
private fun starLabelContent() = Text("🌟", fontSize = 20.sp)

@Composable
private fun emojiLabelContent() = Text("💪", fontSize = 20.sp)

@Composable
private fun emptyContent() {
}

/**
 * 成功故事页面
 * 
 * @param buttonId 按钮ID
 * @param navigationManager 导航管理器
 * @param storyViewModel 故事状态管理
 * */
@Composable
fun SuccessStoryScreen(
    buttonId: String = "Success_story", // 默认值，可以在实例化时传入
    navigationManager: ActivityNavigationManager,
    storyViewModel: StoryViewModel
) {
    
    // 获取当前Activity的按钮配置
    val activityButton = ActivityConfig.getActivityButtonById(buttonId)
    
    // 使用StoryViewModel管理状态
    val uiState by storyViewModel.uiState.collectAsState()
    // As a 1-based index it also picks storyFile below. A value of 0, or one beyond the loaded
    // list, makes getOrNull return null, so the card falls back to its numbered label and reading
    // time shows 未知.
    val playNumber = uiState.currentPlayNumber  // 当前将要进行的游玩次数
    // Used only for the progress bar, never for choosing which story is shown.
    val maxPlayNumber = uiState.maxPlayNumber   // 游玩的最大次数
    val storyFilesCount = uiState.storyFiles.size  // 故事数量
    
    // 计算进度（基于最大游玩次数和总故事数）
    val progress = if (storyFilesCount > 0) {
        (maxPlayNumber.toFloat() / storyFilesCount.toFloat()).coerceIn(0f, 1f)
    } else {
        // With no story files, such as before loading completes, the bar stays empty instead of
        // dividing by zero. Otherwise maxPlayNumber 3 of 12 files gives 0.25, and anything above
        // the file count is clamped to 1.
        0f
    }
    
    // 获取当前要显示的故事文件
    val storyFile = uiState.storyFiles.getOrNull(playNumber - 1) // playNumber是1-based
    
    var isLoading by rememberSaveable { mutableStateOf(false) }
    // The start button shows its busy state when either the view model or this screen's saveable
    // flag reports work in progress.
    val isBusy = uiState.isLoading || isLoading
    
    // 加载故事文件
    LaunchedEffect(Unit) {
        // The Unit key runs this once per entry into composition, not on every recomposition. The
        // folder name is fixed here and does not follow buttonId.
        try {
            storyViewModel.loadStoryFiles("Success_story")
        } catch (e: Exception) {
            // Failures are only logged. The page still renders from whatever uiState holds, so an
            // empty file list means zero progress and unknown reading time.
            Log.e("SuccessStoryScreen", "加载故事文件时发生错误", e)
        }
    }
    
    // 导航处理
    val navigateBack = remember(navigationManager) {
        {
            // remember keyed on navigationManager keeps the same lambda across recompositions
            // unless the manager changes, so the scaffold receives a stable onBack.
            navigationManager.navigateBack()
        }
    }
    
    // 定义渐变背景色
    val gradientColors = listOf(
        Color(0xFF4FD1C7),
        Color(0xFF38B2AC)
    )
    
    // 页面脚手架
    ActivityPageScaffold(
        onBack = navigateBack,
        gradientColors = gradientColors,
        contentBelowTitle = { },
        content = {
            Text(
                text = activityButton?.title ?: "学习分享",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 32.dp)
            )
            
            // 人物头像
            activityButton?.people?.let { peopleName ->
                val avatarResId = ActivityConfig.getAvatarByPeopleName(peopleName)
                // The avatar and its padded box are skipped entirely when the config has no people
                // name or no resource for that name.
                if (avatarResId != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Crop fills the 250 dp circle, so images of any aspect ratio cover it
                        // fully inside the white border.
                        Image(
                            painter = painterResource(id = avatarResId),
                            contentDescription = "Activity Avatar",
                            modifier = Modifier
                                .size(250.dp)
                                .clip(CircleShape)
                                .border(
                                    width = 3.dp,
                                    color = Color.White,
                                    shape = CircleShape
                                ),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            
            // 技能等级显示
            activityButton?.skillLevel?.let { skillLevel ->
                if (skillLevel.isNotEmpty()) {
                    // A null or empty skill level hides this line along with its bottom padding.
                    Text(
                        text = "技能等级: $skillLevel",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                }
            }
            
            // 进度展示
            Column(
                modifier = Modifier.padding(bottom = 32.dp)
            ) {
                Text(
                    text = "学习进度",
                    color = Color.White,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                ActivityLinearProgress(progress, 6.dp)
            }
            
            // 预计阅读时间展示
            Column(
                modifier = Modifier.padding(bottom = 32.dp)
            ) {
                ActivitySectionTitle(title = "预计阅读时间")
                // 未知 appears whenever storyFile is null, including before the files have loaded.
                Text(
                    text = storyFile?.let {
                        // Assumes 500 characters per minute, rounded up. A textLength of 1200
                        // gives 2.4, which ceil turns into 3 minutes, and anything from 1 to 500
                        // gives 1.
                        val estimatedMinutes = ceil(it.textLength / 500.0).toInt()
                        // Only a zero length reaches this fallback, so even an empty story reads
                        // as 1 minute rather than 0.
                        if (estimatedMinutes > 0) "${estimatedMinutes}分钟" else "1分钟"
                    } ?: "未知",
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
            
            // 故事选择卡片
            SessionSelectionCard(
                modifier = Modifier.padding(bottom = 32.dp),
                playNumber = playNumber,
                title = storyFile?.title,
                onClick = {
                    try {
                        // Sends the current play number with the same fixed folder name used for
                        // loading, independent of buttonId.
                        navigationManager.navigateToSuccessStorySessionList("Success_story", playNumber)
                    } catch (e: Exception) {
                        // Navigation errors are logged and the user stays on this page.
                        Log.e("SuccessStoryScreen", "点击故事选择卡片时发生错误", e)
                    }
                }
            )
            
            // 为什么？
            Column(
                modifier = Modifier.padding(bottom = 32.dp)
            ) {
                ActivitySectionTitle(title = "为什么？")
                // Static copy. This section and the benefit and how-to sections below never depend
                // on uiState.
                Text(
                    text = "学习他人的成功经验，从中汲取智慧和力量。这些真实的故事分享能帮助你更好地理解戒色之路，找到适合自己的方法。",
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start
                )
            }
            
            // 益处
            Column(
                modifier = Modifier.padding(bottom = 32.dp)
            ) {
                ActivitySectionTitle(title = "益处")
                ActivityBenefitItem(
                    icon = { starLabelContent() },
                    text = "获得成功经验和方法"
                )
                Spacer(modifier = Modifier.height(12.dp))
                ActivityBenefitItem(
                    icon = { emojiLabelContent() },
                    text = "增强戒色信心和决心"
                )
            }
            
            // 怎么做？
            Column(
                modifier = Modifier.padding(bottom = 32.dp)
            ) {
                ActivitySectionTitle(title = "怎么做？")
                Text(
                    text = "找一个安静的地方坐下，专心学习他人的经验，思考如何应用到自己身上。",
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start
                )
            }
            
            Spacer(modifier = Modifier.height(32.dp))
            
            // 功能按钮
            ActivityPrimaryButton(
                text = "开始阅读",
                onClick = {
                    navigationManager.navigateToSuccessStoryPlayer(playNumber)
                },
                contentColor = Color(0xFF4FD1C7),
                isLoading = isBusy
            )
            
            Spacer(modifier = Modifier.height(24.dp))
        }
    )
}

/**
 * 故事选择卡片，未提供标题时显示当前故事序号
 */
@Composable
private fun SessionSelectionCard(
    modifier: Modifier = Modifier,
    playNumber: Int = 1,
    title: String? = null,
    onClick: () -> Unit = {}
) {
    // The title sits above the card, outside the clickable area, so only the card itself responds
    // to taps.
    Column(modifier = modifier) {
        ActivitySectionTitle(title = "故事")
        // clickable is placed on the Card's own modifier, so taps anywhere on it, including its
        // padding, call onClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.1f))
        ) {
            // SpaceBetween pushes the label to the start edge and the arrow to the end edge,
            // whatever the label length.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With playNumber 2 and no title, such as before files load, this reads 故事 2.
                Text(
                    text = title ?: "故事 $playNumber",
                    color = Color.White,
                    fontSize = 16.sp
                )
                // The auto-mirrored arrow flips direction in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "选择故事",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}
