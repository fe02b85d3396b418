/*
 * Shows the completion screen for the brain training activity, and grants its reward as soon as
 * the screen appears. On entry it starts ActivitySuccessHandler once per activityId, handing it
 * four Hilt view models. Two callbacks write the new health value and the reward outcome into
 * local state, and the texts that read that state redraw. The page shows a person and avatar from
 * ActivityConfig, fixed encouragement text, a message that depends on the reward and a health
 * summary card. The button passes control to the navigation manager, and a small RowScope helper
 * supplies separate label content.
 */
package com.tortelix.bridavik.ui.features.activity.pages.brain_training

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

import com.tortelix.bridavik.ui.features.activity.config.ActivityCompletionRewardPresentation
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.config.ActivitySuccessHandler
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel

/**
 * 通用活动完成界面
 */
@Composable
fun BrainTrainingCompleteScreen(
    modifier: Modifier = Modifier,
    activityId: String = "brain_trainning",
    navigationManager: ActivityNavigationManager
) {
    // 获取所需ViewModel
    val activityDailyClickViewModel: ActivityDailyClickViewModel = hiltViewModel()
    // These view models are used only as inputs to the completion handler, except
    // userDataViewModel, whose uiState also supplies the fallback health value shown in the card.
    val userDataViewModel: UserDataViewModel = hiltViewModel()
    val userServiceViewModel: UserServiceViewModel = hiltViewModel()
    val userProfileViewModel: UserProfileViewModel = hiltViewModel()
    
    // 获取用户数据
    val userData by userDataViewModel.uiState.collectAsState()
    
    // 用于存储更新后的健康值，以便实时显示
    val updatedHealthValueForUi = remember { mutableStateOf<Int?>(null) }
    // Null means the handler has not yet reported a reward outcome, and that null is passed
    // unchanged to both presentation helpers until onRewardProcessed fires.
    val rewardGrantedForUi = remember { mutableStateOf<Boolean?>(null) }
    
    // 从 ActivityConfig 获取正确配置的活动分值
    val expectedScore = remember(activityId) {
        // Keyed on activityId, so the score is looked up again only when the id changes, not on
        // every recomposition caused by the callbacks.
        ActivityConfig.getActivityScore(activityId)
    }
    
    // 处理活动完成
    LaunchedEffect(activityId) {
        // Keyed on activityId, so recompositions caused by the callbacks updating state do not
        // restart it, and completion is not handled twice. Leaving composition cancels the
        // coroutine, so a callback that has not fired by then never updates the UI.
        ActivitySuccessHandler.handleActivityCompletion(
            activityId = activityId,
            clickViewModel = activityDailyClickViewModel,
            userDataViewModel = userDataViewModel,
            userServiceViewModel = userServiceViewModel,
            userProfileViewModel = userProfileViewModel,
            onHealthUpdated = { healthValue -> 
                updatedHealthValueForUi.value = healthValue
            },
            onRewardProcessed = { success ->
                rewardGrantedForUi.value = success
            }
        )
    }
    
    // The order is background, then verticalScroll, then padding. The gradient therefore fills the
    // whole screen, while the padding sits inside the scrolling content. The name and avatar are
    // drawn only when ActivityConfig returns a non-null value for activityId, and spacedBy adds
    // gaps only between children that are actually present.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFFF69B4),
                        Color(0xFFFF1493),
                        Color(0xFFDC143C)
                    )
                )
            )
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
            .padding(top = 48.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 显示用户名
        ActivityConfig.getPeopleByActivityId(activityId)?.let { userName ->
            Text(
                text = userName,
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        
        // 显示头像
        ActivityConfig.getAvatarByActivityId(activityId)?.let { avatarResId ->
            Image(
                painter = painterResource(id = avatarResId),
                contentDescription = "Activity Avatar",
                modifier = Modifier
                    .size(180.dp)
                    .clip(CircleShape)
                    .border(3.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        
        // 文字区域
        Text(
            text = "徒弟，太棒了！",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        
        // Left-aligned across the full width, unlike the centred title above it, so long wrapped
        // lines read as a paragraph.
        Text(
            text = "你的神经元正在被重新连接，你正在变得更加强大",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Left,
            lineHeight = 30.sp
        )

        // Reading rewardGrantedForUi.value here subscribes this text to the reward outcome, so it
        // is rebuilt with a new rewarded flag once the handler reports success or failure.
        val intro = ActivityCompletionRewardPresentation.message(
            rewardedMessage = "通过自我正向催眠，你正在重新连接被色情侵蚀的大脑神经，重新建立自信。继续坚持，我奖励你一些净之气",
            rewarded = rewardGrantedForUi.value
        )
        Text(
            text = intro,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = Color.White.copy(alpha = 0.95f),
            fontSize = 18.sp,
            textAlign = TextAlign.Left,
            lineHeight = 26.sp
        )
        
        // 活动结果卡片（基于活动分值）
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.2f))
        ) {
            // 渲染活动奖励卡片 content
            val currentHealthValue = updatedHealthValueForUi.value ?: userData.healthValue
            // The value from the callback wins over the user data flow. Before the callback fires,
            // updatedHealthValueForUi is null, so userData.healthValue is shown. If the callback
            // then reports 120, the card shows 120 even if the flow has not yet emitted the new
            // value. The configured expectedScore is passed as the delta whether or not a reward
            // was granted.
            val healthValueText = ActivityCompletionRewardPresentation.healthSummary(
                currentHealth = currentHealthValue,
                pointsDelta = expectedScore,
                rewarded = rewardGrantedForUi.value
            )
            // Centred inside a card whose translucent white container lets the gradient show
            // through.
            Text(
                text = healthValueText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        
        // 完成按钮
        Button(
            onClick = {
                // 完成活动
                navigationManager.handleActivityCompletion()
            },
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // The click calls the navigation manager directly and does not check whether the
            // completion handler has finished.
            Text("完成")
        }
    }
}

/**
 * The RowScope receiver means this can only be called inside a row-like content lambda, such as a
 * Button's content block.
 */
@Composable
fun RowScope.continueButtonContent() {
    // The white at 80% opacity keeps the label slightly muted against the button colour.
    Text(
        text = "点击继续",
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        color = Color.White.copy(.8f)
    )
}
