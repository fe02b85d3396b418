/*
 * Fills the shared tips page with the four rewiring steps, an orange gradient and a back callback;
 * ActivityTipsPage draws the layout.
 */
package com.tortelix.bridavik.ui.features.activity.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.bridavik.ui.features.activity.components.ActivityTipsPage

/**
 * Mindful rewiring: notice the urge, name it and let it pass, in four steps.
 */
@Composable
fun MindfulRewiringScreen(onBackClick: () -> Unit = {}) {
    // The tip order is the step order the user reads. With the default empty onBackClick, back
    // does nothing.
    ActivityTipsPage(
        title = "正念重塑",
        intro = "冲动像海浪，会升起也会退去。用四步觉察它，而不是跟随它。",
        sectionTitle = "四个步骤",
        tips = listOf(
            "👀" to "觉察：注意到冲动正在出现",
            "🏷️" to "命名：对自己说“这是一个冲动”",
            "🌬️" to "呼吸：慢慢深呼吸五次",
            "🌊" to "放下：看着它像海浪一样退去",
        ),
        buttonText = "我做完了",
        gradientColors = listOf(Color(0xFFFF9500), Color(0xFFE67E00)),
        onBack = onBackClick,
    )
}
