/*
 * Renders the intro page for an activity whose id defaults to "choose_your_path", and starts its
 * reading player from there. The public composable looks up the activity button in ActivityConfig
 * and collects PictureViewModel's UI state. It loads the activity's files once per activityId and
 * wraps a private content composable in ActivityPageScaffold. The content lays out a header, an
 * optional avatar, an optional skill level, fixed texts and a start button. The button's handler
 * runs resource preparation and then navigation, in that order, inside one coroutine.
 */
package com.tortelix.bridavik.ui.features.activity.pages.choose_your_path

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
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
import com.tortelix.bridavik.ui.viewmodels.PictureViewModel
import kotlinx.coroutines.launch

/**
 * 选择你的人生页面
 */
@Composable
fun ChooseYourPathScreen(
    activityId: String = "choose_your_path",
    navigationManager: ActivityNavigationManager,
    pictureViewModel: PictureViewModel
) {
    // The result is passed on as a nullable button. For a null button the content falls back to a
    // default title and skips the avatar and skill level.
    val activityButton = ActivityConfig.getActivityButtonById(activityId)
    // collectAsState makes the screen recompose on every new uiState. The play number and loading
    // flag below are therefore re-read on each emission.
    val uiState by pictureViewModel.uiState.collectAsState()
    val currentPlayNumber = uiState.currentPlayNumber  // 获取当前播放编号
    // Loading shows while either flag is true. For example, isLoading false with
    // isPreparingFirstQuestion true still passes true to the button.
    val isLoading = uiState.isLoading || uiState.isPreparingFirstQuestion  // 加载状态
    // This scope is tied to the composition. A coroutine launched from the click is cancelled if
    // the screen leaves composition, so navigation then does not run.
    val coroutineScope = rememberCoroutineScope()  // 创建协程作用域

    // ✅ 页面初始化时加载对应活动的文件
    // 确保activityId变化时能重新加载文件
    androidx.compose.runtime.LaunchedEffect(activityId) {
        // The effect is keyed on activityId. It runs on first composition, and a changed id
        // cancels the running load and starts a new one. A thrown exception is logged instead of
        // propagating out of the effect.
        try {
            pictureViewModel.loadPictureFiles(activityId)
        } catch (e: Exception) {
            android.util.Log.e("ChooseYourPathScreen", "加载文件时发生错误", e)
        }
    }

    // The icon lambda is passed positionally as the scaffold's third argument, after two named
    // ones. The trailing lambda supplies the page content.
    ActivityPageScaffold(
        onBack = { navigationManager.navigateBack() },
        gradientColors = listOf(
            androidx.compose.ui.graphics.Color(0xFF4FD1C7),
            androidx.compose.ui.graphics.Color(0xFF38B2AC)
        ),
        {
            androidx.compose.material3.Icon(
                imageVector = Icons.Default.Person,
                contentDescription = null,
                tint = Color.White
            )
        }
    ) {
        ChooseYourPathyContent(
            activityButton = activityButton,
            onStartClick = {
                // 进入前等待资源准备完成
                coroutineScope.launch {
                    pictureViewModel.preparePracticeResourcesForReading()
                    // This runs only after the preparation call returns. It passes the play number
                    // that the lambda captured when the screen last composed.
                    navigationManager.navigateToChooseYourPathPlayer(currentPlayNumber)
                }
            },
            isLoading = isLoading
        )
    }
}

/**
 * 选择你的人生页面内容
 */
@Composable
private fun ChooseYourPathyContent(
    activityButton: ActivityConfig.ActivityButton?,
    onStartClick: () -> Unit,
    isLoading: Boolean
) {
    // The default title is used when the button is null or its title is null.
    val headerTitle = activityButton?.title ?: "选择你的人生"
    val description = "人生是由一个个选择构成的。通过学习如何做出明智的决定，你能够更好地掌控自己的人生方向，避免后悔。"
    // The estimated time and the description are constants. They are not read from ActivityConfig.
    val estimatedTime = "20秒"

    // 标题栏
    androidx.compose.material3.Text(
        text = headerTitle,
        modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp),
        color = Color.White,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold
    )

    // 从ActivityConfig动态获取头像
    val avatar = activityButton?.people?.let { ActivityConfig.getAvatarByPeopleName(it) }
    // This block renders only when the button, its people value and the looked-up avatar are all
    // non-null. The avatar resource id is drawn cropped into a 250dp circle with a 3dp white
    // border.
    avatar?.let { resourceId ->
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            Image(
                painter = painterResource(resourceId),
                contentDescription = "Activity Avatar",
                modifier = androidx.compose.ui.Modifier
                    .size(250.dp)
                    .clip(CircleShape)
                    .border(3.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }

    // 技能等级信息
    val skillLevel = activityButton?.skillLevel
    // isNullOrEmpty hides the skill line for both a null value and an empty string.
    if (!skillLevel.isNullOrEmpty()) {
        androidx.compose.material3.Text(
            text = "技能等级: $skillLevel",
            modifier = androidx.compose.ui.Modifier.padding(bottom = 16.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    // 学习进度
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp)
    ) {
        androidx.compose.material3.Text(
            text = "学习进度",
            modifier = androidx.compose.ui.Modifier.padding(bottom = 8.dp),
            color = Color.White,
            fontSize = 16.sp
        )

        // progress is the constant 0f, so this bar renders empty every time the page is shown.
        ActivityLinearProgress(progress = 0f, 6.dp)
    }

    // 预计时间
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp)
    ) {
        ActivitySectionTitle("预计时间")
        androidx.compose.material3.Text(
            text = estimatedTime,
            color = Color.White,
            fontSize = 16.sp
        )
    }

    // 为什么
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp)
    ) {
        ActivitySectionTitle("为什么")
        androidx.compose.material3.Text(
            text = description,
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // 益处
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp)
    ) {
        ActivitySectionTitle("益处")
        // Each benefit item takes an icon lambda and then its text, both positionally. A 12dp
        // spacer separates the two items.
        ActivityBenefitItem(
            {
                androidx.compose.material3.Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    tint = Color.White
                )
            },
            "提高决策能力和智慧"
        )
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(12.dp))
        ActivityBenefitItem(
            {
                androidx.compose.material3.Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    tint = Color.White
                )
            },
            "明确人生目标和方向"
        )
    }

    // 如何
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.padding(bottom = 32.dp)
    ) {
        ActivitySectionTitle("如何")
        androidx.compose.material3.Text(
            text = "找一个安静的地方坐下，仔细阅读这些关于人生选择的内容。思考每一个选择对你的意义，并将其应用到自己的生活中。",
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // The start button below receives the screen's click handler and combined loading flag
    // unchanged. How it reacts to clicks while loading is decided inside ActivityPrimaryButton.
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))

    // 开始阅读按钮
    ActivityPrimaryButton(
        text = "开始阅读",
        onClick = onStartClick,
        containerColor = androidx.compose.ui.graphics.Color(0xFF4FD1C7),
        isLoading = isLoading
    )

    // A 24dp spacer ends the content below the button.
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
}
