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
 * Healthy replacement activities: when an urge comes, pick one of these instead of the screen.
 */
@Composable
fun HealthyActivityScreen(onBackClick: () -> Unit = {}) {
    ActivityPageScaffold(
        onBack = onBackClick,
        gradientColors = listOf(Color(0xFFE91E63), Color(0xFFAD1457)),
        contentBelowTitle = {},
    ) {
        Text("健康活动", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text("冲动来的时候，换一件能让身体动起来、让注意力离开屏幕的事。", color = Color.White.copy(alpha = 0.9f), fontSize = 16.sp)
        Spacer(Modifier.height(20.dp))
        ActivitySectionTitle("试试这些")
        ActivityBenefitItem(icon = { Text("🏃") }, text = "出门快走或跑步 15 分钟")
        ActivityBenefitItem(icon = { Text("💧") }, text = "洗个冷水脸，喝一杯水")
        ActivityBenefitItem(icon = { Text("📖") }, text = "读几页纸质书")
        ActivityBenefitItem(icon = { Text("🧹") }, text = "整理房间或书桌")
        ActivityBenefitItem(icon = { Text("📞") }, text = "给朋友或家人打个电话")
        Spacer(Modifier.height(24.dp))
        ActivityPrimaryButton(text = "我去做一件", onClick = onBackClick, showIcon = false)
        Spacer(Modifier.height(24.dp))
    }
}
