/*
 * Renders the fixed question list as groups of chips and keeps the chosen option for each question
 * in a state map keyed by question index. A question therefore has at most one answer, and tapping
 * another chip replaces it. The bottom button changes its text once every question is answered,
 * but either way it only calls onBackClick.
 */
package com.tortelix.bridavik.ui.features.activity.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridavik.ui.features.activity.components.ActivityPageScaffold
import com.bridavik.ui.features.activity.components.ActivityPrimaryButton
import com.bridavik.ui.features.activity.components.ActivitySectionTitle

/** Questions of the "about you" survey, each with its answer options. */
internal val AboutYouQuestions: List<Pair<String, List<String>>> = listOf(
    "冲动最常在什么时候出现？" to listOf("早上", "白天", "晚上", "深夜"),
    "冲动出现时你通常在做什么？" to listOf("独处", "刷手机", "工作学习", "无聊时"),
    "最近的情绪更接近哪一种？" to listOf("平静", "焦虑", "疲惫", "孤独"),
)

/**
 * A short survey about when and why urges come; answering helps the user see their own pattern.
 * The answers stay on this page only.
 */
@Composable
fun AboutYouScreen(onBackClick: () -> Unit = {}) {
    // Held with remember, not rememberSaveable, so the answers are lost when the composable leaves
    // the composition or the activity is recreated.
    val answers = remember { mutableStateMapOf<Int, String>() }
    ActivityPageScaffold(
        onBack = onBackClick,
        gradientColors = listOf(Color(0xFF5C6BC0), Color(0xFF3949AB)),
    ) {
        Text("关于你", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text("了解自己的模式，是改变的第一步。", color = Color.White.copy(alpha = 0.9f), fontSize = 16.sp)
        // The list position is the map key, so reordering AboutYouQuestions changes which stored
        // answer belongs to which question.
        AboutYouQuestions.forEachIndexed { index, (question, options) ->
            Spacer(Modifier.height(16.dp))
            ActivitySectionTitle(question)
            // Tapping an option writes it over any earlier answer for that question. Tapping the
            // selected chip again keeps it selected.
            options.forEach { option ->
                FilterChip(
                    selected = answers[index] == option,
                    onClick = { answers[index] = option },
                    label = { Text(option) },
                    modifier = Modifier.padding(vertical = 2.dp),
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // The map size equals the question count only when every index has an answer. For example,
        // two of three answered still shows "返回".
        ActivityPrimaryButton(
            text = if (answers.size == AboutYouQuestions.size) "完成" else "返回",
            onClick = onBackClick,
            showIcon = false,
        )
        Spacer(Modifier.height(24.dp))
    }
}
