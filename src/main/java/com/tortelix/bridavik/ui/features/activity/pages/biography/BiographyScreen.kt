/*
 * Renders the biography activity page from the session state in StoryViewModel: the current play
 * number, the highest play number reached, the story file list and a loading flag. From that state
 * it derives a progress fraction, the current story and a reading-time estimate. It lays these out
 * alongside an optional avatar, a skill level and fixed text sections. On first composition it
 * asks the view model to load the biography stories. The back action, the story card and the start
 * button each navigate through ActivityNavigationManager, passing the current play number where a
 * story is involved.
 */
package com.tortelix.bridavik.ui.features.activity.pages.biography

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.sp
import com.bridavik.ui.features.activity.components.ActivityBenefitItem
import com.bridavik.ui.features.activity.components.ActivityLinearProgress
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.StoryViewModel
import kotlin.math.ceil

/**
 * biographyType is used only to look up the ActivityConfig button; story loading and session-list
 * navigation pass the literal "biography" whatever value is given here.
 */
@Composable
fun BiographyScreen(    biographyType: String = "biography",
                        navigationManager: ActivityNavigationManager,
                        storyViewModel: StoryViewModel
) {
    // collectAsState subscribes this composition to uiState, so every new state emission
    // recomposes the whole screen with fresh values.
    val uiState = storyViewModel.uiState.collectAsState().value
    // The lookup can return null. Every later use has a fallback: the title gets default text, and
    // the avatar and skill level are simply not drawn.
    val activityButton: ActivityConfig.ActivityButton? = ActivityConfig.getActivityButtonById(biographyType)

    // 使用全局会话状态
    val currentPlayNumber = uiState.currentPlayNumber
    // The progress bar is driven by the highest play number reached, not the current one, so going
    // back to an earlier story does not shrink the bar.
    val globalMaxPlayNumber = uiState.maxPlayNumber
    // currentPlayNumber is 1-based. The current story is storyFiles[currentPlayNumber - 1], and
    // getOrNull gives null for 0 or for a number past the end, which makes the card title and
    // reading time fall back.
    val storyFiles = uiState.storyFiles

    // 计算进度条
    val progress = if (storyFiles.isNotEmpty()) {
        (globalMaxPlayNumber.toFloat() / storyFiles.size).coerceIn(0f, 1f)
    } else {
        // An empty list gives 0 instead of dividing by zero. Otherwise, for example, a max of 3
        // with 10 files gives 0.3, and a max of 12 with 10 files is clamped to 1.
        0f
    }

    // 获取当前故事信息
    val currentStoryFile = storyFiles.getOrNull(currentPlayNumber - 1)

    // 状态管理
    var isLoading by rememberSaveable { mutableStateOf(false) }
    // The start button shows its loading state while either the view model's flag or the local
    // saveable flag is true.
    val showLoading = uiState.isLoading || isLoading

    // 所有事件处理函数都使用remember包装
    val onBackClick = remember(navigationManager) {
        { navigationManager.navigateBack() }
    }

    // Keyed on Unit, so this runs once each time the screen enters composition; recompositions
    // caused by uiState changes do not trigger another load.
    LaunchedEffect(Unit) {
        // Any exception thrown by the load call is logged and swallowed, so the page still renders
        // with whatever state the view model already holds.
        try {
            // 加载故事文件
            storyViewModel.loadStoryFiles("biography")
        } catch (e: Exception) {
            // The log uses the same tag as the card click handler, so both errors can be filtered
            // together.
            Log.e("BiographyScreen", "加载故事文件时发生错误", e)
        }
    }

    // The scaffold receives the remembered back handler, a two-stop teal gradient and an empty
    // slot below its title. The content lambda lays out every section below in order.
    ActivityPageScaffold(
        onBack = onBackClick,
        gradientColors = listOf(
            Color(0xFF4FD1C7),
            Color(0xFF38B2AC)
        ),
        contentBelowTitle = { },
        content = {
            // 标题
            Text(
                text = activityButton?.title ?: "学习分享",
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                modifier = Modifier.Companion.padding(bottom = 32.dp))

            // 人物头像
            val peopleName = activityButton?.people
            val avatarResId = peopleName?.let {
                // The avatar is resolved only when the button has a people name. If either the
                // name or the resource id is null, the whole avatar box is skipped.
                ActivityConfig.getAvatarByPeopleName(it)
            }

            avatarResId?.let { resId ->
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    // Crop scales the image to fill the 250dp square before it is clipped to a
                    // circle, so it is never letterboxed; the white border follows the same
                    // circle.
                    androidx.compose.foundation.Image(
                        painter = painterResource(id = resId),
                        contentDescription = "Activity Avatar",
                        modifier = Modifier.Companion
                            .size(250.dp)
                            .clip(CircleShape)
                            .border(3.dp, Color.White, CircleShape),
                        contentScale = ContentScale.Companion.Crop
                    )
                }
            }

            // 技能等级
            val skillLevel = activityButton?.skillLevel
            if (skillLevel != null && skillLevel.isNotEmpty()) {
                // Shown only when the skill level is non-null and non-empty, so a blank value
                // leaves no empty label.
                Text(
                    text = "技能等级: $skillLevel",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier.Companion.padding(bottom = 16.dp)
                )
            }

            // 学习进度
            Column(modifier = Modifier.Companion.padding(bottom = 32.dp)) {
                Text(
                    text = "学习进度",
                    fontSize = 16.sp,
                    color = Color.White,
                    modifier = Modifier.Companion.padding(bottom = 8.dp)
                )
                // Receives the clamped fraction computed above, which always lies in the range 0
                // to 1.
                ActivityLinearProgress(
                    progress = progress,
                    height = 6.dp
                )
            }

// 预计阅读时间
            Column(modifier = Modifier.Companion.padding(bottom = 32.dp)) {
                ActivitySectionTitle(
                    title = "预计阅读时间"
                )
                // 从storyFiles中获取文字数量并计算阅读时间（500字/分钟）并向上取整
                val estimatedReadingTime = if (currentStoryFile != null) {
                    // Reading time is the text length divided by 500 and rounded up. For example,
                    // 1201 characters gives 2.402, which becomes 3 minutes. A length of 0 gives 0,
                    // which is shown as 1 minute. With no current story, a placeholder is shown
                    // instead.
                    val readingTimeMinutes = ceil(currentStoryFile.textLength / 500.0).toInt()
                    "${if (readingTimeMinutes > 0) readingTimeMinutes else 1}分钟"
                } else {
                    "未知"
                }
                Text(
                    text = estimatedReadingTime,
                    fontSize = 16.sp,
                    color = Color.White
                )
            }

            // 故事选择卡片
            SessionSelectionCard(
                modifier = Modifier.Companion.padding(bottom = 32.dp),
                currentPlayNumber = currentPlayNumber,
                storyTitle = currentStoryFile?.title,
                onClick = {
                    try {
                        // 跳转到故事列表页面
                        navigationManager.navigateToBiographySessionList("biography", currentPlayNumber)
                    } catch (e: Exception) {
                        // Tapping the card opens the session list with the current play number; a
                        // failure there is logged and the screen stays as it is.
                        Log.e("BiographyScreen", "点击故事选择卡片时发生错误", e)
                    }
                }
            )

            // 为什么
            Column(modifier = Modifier.Companion.padding(bottom = 32.dp)) {
                ActivitySectionTitle(
                    title = "为什么"
                )
                // Fixed explanatory copy; it does not depend on the view model or the config.
                Text(
                    text = "学习他人的成功经验，从中汲取智慧和力量。这些真实的故事分享能帮助你更好地理解戒色之路，找到适合自己的方法。",
                    fontSize = 14.sp,
                    color = Color.White,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                )
            }

            // 益处
            Column(modifier = Modifier.Companion.padding(bottom = 32.dp)) {
                ActivitySectionTitle(
                    title = "益处"
                )
                // Both benefit rows use the same check icon, and only their text differs.
                ActivityBenefitItem(
                    icon = {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = "益处",
                            tint = Color.White
                        )
                    },
                    text = "获得成功经验和方法"
                )
                // Adds a 12dp gap between the two benefit rows.
                Spacer(modifier = Modifier.Companion.height(12.dp))
                ActivityBenefitItem(
                    icon = {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = "益处",
                            tint = Color.White
                        )
                    },
                    text = "增强戒色信心和决心"
                )
            }

            // 如何
            Column(modifier = Modifier.Companion.padding(bottom = 32.dp)) {
                ActivitySectionTitle(
                    title = "如何"
                )
                // Fixed usage advice, styled the same way as the explanatory section above.
                Text(
                    text = "建议戴上耳机聆听这些分享故事。找一个安静的地方坐下，专心倾听他人的经验，思考如何应用到自己身上。",
                    fontSize = 14.sp,
                    color = Color.White,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                )
            }
            Spacer(modifier = Modifier.Companion.height(32.dp))

            // 开始按钮
            ActivityPrimaryButton(
                text = "开始阅读",
                onClick = {
                    // 开始实际的学习流程
                    navigationManager.navigateToBiographyPlayer(currentPlayNumber)
                },
                containerColor = Color(0xFF4FD1C7),
                isLoading = showLoading
            )

            // 底部留白
            Spacer(modifier = Modifier.Companion.height(24.dp))
        }
    )
}

// 创建可复用的故事选择卡片组件
@Composable
private fun SessionSelectionCard(
    modifier: Modifier = Modifier.Companion,
    currentPlayNumber: Int = 1,
    storyTitle: String? = null,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied to the outer column, which holds the section title and the
    // card. The card builds its own full-width modifier, so the caller's padding spaces the whole
    // block.
    Column(modifier = modifier) {
        ActivitySectionTitle(
            title = "故事"
        )
        // The whole card is one click target. Its 10%-alpha white container lets the page gradient
        // show through.
        Card(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .clickable { onClick() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.1f))
        ) {
            Row(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Companion.CenterVertically
            ) {
                // When there is no title, the label falls back to a numbered name built from the
                // play number. For example, a null title with play number 4 produces a label
                // ending in 4.
                Text(
                    text = storyTitle ?: "故事 $currentPlayNumber",
                    fontSize = 16.sp,
                    color = Color.White
                )
                // The auto-mirrored arrow flips in right-to-left layouts, so it always points
                // toward the reading direction.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "选择故事",
                    modifier = Modifier.Companion.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}
