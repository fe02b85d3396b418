/*
 * Renders the hypnosis activity's intro page. HypnosisScreen looks up the activity's config entry
 * by selector and wraps the page in the shared scaffold, which gets a brown gradient and back
 * navigation. PageScaffoldContent then lays out the page from that possibly-null entry: a title,
 * an optional avatar, an optional skill level, fixed text sections and a start button that opens
 * the hypnosis player. Every config-driven field either falls back to a default or is skipped when
 * the entry or field is missing.
 */
package com.tortelix.bridavik.ui.features.activity.pages.Hypnosis

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager

@Composable
fun HypnosisScreen(
    selector: String = "hypnosis",
    navigationManager: ActivityNavigationManager
) {
    // The selector defaults to "hypnosis", so callers can omit it. The result is handed on
    // unchanged, and the content treats it as nullable.
    val activityButton = ActivityConfig.getActivityButtonById(selector)

    // The gradient list and the empty lambda are passed by position after the named onBack, so
    // they must stay in the scaffold's parameter order.
    ActivityPageScaffold(
        onBack = {
            navigationManager.navigateBack()
        },
        // 背景渐变色
        listOf(Color(0xFF5D4037), Color(0xFF3E2723)),
        {}
    ) {
            // Only the looked-up entry and the navigation manager cross into the content, which
            // has no other state.
            PageScaffoldContent(activityButton, navigationManager)
    }
    }

/**
 * Declares no layout container of its own, so its children are arranged by the scope of the
 * scaffold's trailing lambda.
 */
@Composable
private fun PageScaffoldContent(
    activityButton: ActivityConfig.ActivityButton?,
    navigationManager: ActivityNavigationManager
) {
    // The elvis operator only catches null, either a missing entry or a null title. For example, a
    // null activityButton shows "催眠术".
    val title = activityButton?.title ?: "催眠术"


    // 页面标题 (白色，32sp，粗体)
    Text(
        text = title,
        color = Color.White,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(bottom = 32.dp)
    )

    // 动态加载头像
    val avatarResId = activityButton?.people?.let { peopleName ->
        ActivityConfig.getAvatarByPeopleName(peopleName)
    }

    // 如果有头像 ID，就居中显示圆形图片
    avatarResId?.let { resId ->
        Box(
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            // Shown only when both people and the avatar lookup are non-null. Crop fills the 250dp
            // square before clipping, and the border uses the same CircleShape so it traces the
            // clipped edge.
            Image(
                painter = painterResource(id = resId),
                contentDescription = "Activity Avatar",
                modifier = Modifier
                    .size(250.dp)
                    .clip(CircleShape)
                    .border(3.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }

    // 技能等级 (白色，18sp)
    activityButton?.skillLevel?.takeIf { it.isNotEmpty() }?.let { skill ->
        Text(
            text = "技能等级: $skill",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }

    // 持续时间
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        // The duration is hardcoded as "60秒" and does not come from the config entry.
        ActivitySectionTitle("持续时间")
            Text(
                text = "60秒",
                color = Color.White,
                fontSize = 16.sp
                )

    }

    // 为什么？
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle("为什么？")
        // Body text is fixed in code. The 20sp line height keeps wrapped 14sp lines evenly spaced.
        Text(
            text = "通过催眠引导，你可以进入深度放松状态，重塑潜意识，增强自我控制力。",
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // 好处
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle("好处")
        // The icon lambda comes first and the label second. The icons have a null
        // contentDescription, so only the label describes the item.
        ActivityBenefitItem(
            { Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.White) },
            "深度放松，缓解压力"
        )
        Spacer(modifier = Modifier.height(12.dp))
        ActivityBenefitItem(
            { Icon(Icons.Filled.Star, contentDescription = null, tint = Color.White) },
            "增强潜意识的力量"
        )
    }

    // 怎样做
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle("怎样做？")
        Text(
            text = "跟随屏幕指引，放松身心，专注于当下的感受。",
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // This adds to the previous section's 32dp bottom padding, giving 64dp of space above the
    // start button.
    Spacer(modifier = Modifier.height(32.dp))

    // 开始按钮
     ActivityPrimaryButton(
            text = "开始",
            containerColor = Color(0xFF5D4037), // 褐色背景
            isLoading = false,
            onClick = {
                // 催眠术播放器参数为 1
                navigationManager.navigateToHypnosisPlayer(1)
            }
        )
    // 底部留空
    Spacer(modifier = Modifier.height(24.dp))
        }
