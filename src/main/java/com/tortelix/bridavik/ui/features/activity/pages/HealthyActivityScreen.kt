/*
 * Fills the shared tips page with a fixed list of emoji-and-text pairs, a pink gradient and a back
 * callback; ActivityTipsPage supplies the layout and behaviour.
 */
package com.tortelix.bridavik.ui.features.activity.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.bridavik.ui.features.activity.components.ActivityTipsPage

/**
 * Healthy replacement activities: when an urge comes, pick one of these instead of the screen.
 */
@Composable
fun HealthyActivityScreen(onBackClick: () -> Unit = {}) {
    // The tips are shown in list order. The default onBackClick is an empty lambda, so back does
    // nothing unless the caller passes a handler.
    ActivityTipsPage(
        title = "健康活动",
        intro = "冲动来的时候，换一件能让身体动起来、让注意力离开屏幕的事。",
        sectionTitle = "试试这些",
        tips = listOf(
            "🏃" to "出门快走或跑步 15 分钟",
            "💧" to "洗个冷水脸，喝一杯水",
            "📖" to "读几页纸质书",
            "🧹" to "整理房间或书桌",
            "📞" to "给朋友或家人打个电话",
        ),
        buttonText = "我去做一件",
        gradientColors = listOf(Color(0xFFE91E63), Color(0xFFAD1457)),
        onBack = onBackClick,
    )
}
