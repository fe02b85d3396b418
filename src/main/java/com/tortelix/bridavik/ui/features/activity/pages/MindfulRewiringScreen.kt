package com.tortelix.bridavik.ui.features.activity.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridavik.ui.features.activity.components.ActivityBenefitItem
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle

/**
 * Mindful rewiring: notice the urge, name it and let it pass, in four steps.
 */
@Composable
fun MindfulRewiringScreen(onBackClick: () -> Unit = {}) {
    ActivityPageScaffold(
        onBack = onBackClick,
        gradientColors = listOf(Color(0xFFFF9500), Color(0xFFE67E00)),
        contentBelowTitle = {},
    ) {
        Text("正念重塑", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text("冲动像海浪，会升起也会退去。用四步觉察它，而不是跟随它。", color = Color.White.copy(alpha = 0.9f), fontSize = 16.sp)
        Spacer(Modifier.height(20.dp))
        ActivitySectionTitle("四个步骤")
        ActivityBenefitItem(icon = { Text("👀") }, text = "觉察：注意到冲动正在出现")
        ActivityBenefitItem(icon = { Text("🏷️") }, text = "命名：对自己说“这是一个冲动”")
        ActivityBenefitItem(icon = { Text("🌬️") }, text = "呼吸：慢慢深呼吸五次")
        ActivityBenefitItem(icon = { Text("🌊") }, text = "放下：看着它像海浪一样退去")
        Spacer(Modifier.height(24.dp))
        ActivityPrimaryButton(text = "我做完了", onClick = onBackClick, showIcon = false)
        Spacer(Modifier.height(24.dp))
    }
}
