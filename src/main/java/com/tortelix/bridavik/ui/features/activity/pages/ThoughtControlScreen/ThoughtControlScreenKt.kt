/*
 * Builds the intro page for a thought-training activity. ThoughtControlScreen looks up the
 * activity button config by id, wraps the page in ActivityPageScaffold with a back handler, and
 * hands the config and the navigation manager to buildPageContent. buildPageContent lays out, in
 * order, the title, an optional avatar, an optional skill level, fixed duration, why, benefit and
 * how-to sections, and a start button that opens the player screen. No state is kept; everything
 * is read from ActivityConfig on each composition.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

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
import androidx.compose.material.icons.filled.CheckCircle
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

/**
 * The config is looked up on each composition. buildPageContent takes it as nullable, so a missing
 * button still renders the page with a fixed fallback title and without the avatar or skill level.
 */
@Composable
fun ThoughtControlScreen(
    buttonId: String = "thought_control",
    navigationManager: ActivityNavigationManager
) {
    /* 获取活动按钮配置 */
    val activityButton = ActivityConfig.getActivityButtonById(buttonId)

    // Both gradient stops use the same color, so the background is one flat orange shade. It
    // matches the start button's content color below.
    ActivityPageScaffold(
        /* 页面点击后退按钮逻辑 */
        onBack = { navigationManager.navigateBack() },
        gradientColors = listOf(
            Color(0xFFFFB74D),
            Color(0xFFFFB74D)
        ),
        {}
    ) {
        /*
        * 构造整个界面的部分
        * */
        buildPageContent(
            /* 将配置好的页面信息传入页面中 */
            activityButton = activityButton,
            navigationManager = navigationManager
        )
    }
}


/**
 * The composables are emitted straight into the scaffold's content lambda, so the call order here
 * is the on-screen order of the sections.
 */
@Composable
private fun buildPageContent(
    activityButton: ActivityConfig.ActivityButton?,
    navigationManager: ActivityNavigationManager
) {
    // 页面标题
    Text(
        text = activityButton?.title ?: "思维训练",
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        color = Color.White,
        modifier = Modifier.padding(bottom = 32.dp)
    )

    /* 加载归属人 */
    val peopleName = activityButton?.people
    // The avatar is looked up only when the button names a person. A null button or a null people
    // field leaves peopleAvatar null.
    val peopleAvatar = if (peopleName != null) {
        ActivityConfig.getAvatarByPeopleName(peopleName)
    } else null

    // If the lookup yields no resource id, the whole avatar Box is skipped and no space is
    // reserved for it.
    peopleAvatar?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Clip comes before border, so the white 3dp ring follows the circle. Crop fills the
            // 250dp square before clipping.
            Image(
                painter = painterResource(id = it),
                contentDescription = "Activity Avatar",
                modifier = Modifier
                    .size(250.dp)
                    .clip(CircleShape)
                    .border(3.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }

    // The safe call makes a null button count as null, so the line is hidden when the button is
    // missing or skillLevel is null or empty. For example, "3" shows "技能等级: 3", while "" shows
    // nothing.
    if (!activityButton?.skillLevel.isNullOrEmpty()) {
        Text(
            text = "技能等级: ${activityButton?.skillLevel}",
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.White,
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }

    // 持续时间区域
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle(title = "持续时间")
        // The duration is a fixed string, not read from the config. It agrees with the 60 seconds
        // named in the how-to text.
        Text(
            text = "60秒",
            fontSize = 16.sp,
            color = Color.White
        )
    }

    // 为什么区域
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle(title = "为什么？")
        Text(
            text = "人在观看色情内容后，专注力会涣散，无法再集中精神，通过科学的思维训练，你可以重新集中你的注意力，提升你的专注力",
            fontSize = 14.sp,
            color = Color.White,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // 好处区域
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle(title = "好处")

        ActivityBenefitItem(
            icon = {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    tint = Color.White
                )
            },
            text = "增强专注力，修复你被色情影响的注意力机制"
        )

        // This keeps the two benefit items 12dp apart. The other sections are separated by their
        // own 32dp bottom padding.
        Spacer(modifier = Modifier.height(12.dp))

        ActivityBenefitItem(
            icon = {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    tint = Color.White
                )
            },
            text = "提高专注力和自律性"
        )
    }

    // 怎样做区域
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        ActivitySectionTitle(title = "怎样做？")
        Text(
            text = "接下来60秒，找到一个没人的地方，完全放空你的思想，专注屏幕上的内容，不要考虑任何其他的事，直到时间结束",
            fontSize = 14.sp,
            color = Color.White,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }

    // This spacer adds to the how-to section's 32dp bottom padding, which sets the button further
    // off than the other sections.
    Spacer(modifier = Modifier.height(32.dp))

    // The start button passes 1 to the player route. Its content color reuses the page's orange.
    ActivityPrimaryButton(
        text = "开始",
        onClick = { navigationManager.navigateToThoughtControlPlayer(1) },
        contentColor = Color(0xFFFFB74D),
        showIcon = false
    )

    // This leaves 24dp below the button at the end of the page content.
    Spacer(modifier = Modifier.height(24.dp))
}
