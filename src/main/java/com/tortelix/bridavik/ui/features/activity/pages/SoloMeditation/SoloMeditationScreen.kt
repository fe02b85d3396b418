/*
 * Intro page of the solo meditation collection. It feeds fixed text, two emoji-led benefits and
 * the shared gradient into AudioActivityIntro. Its back, start and session-list callbacks are
 * routed to the navigation manager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.bridavik.ui.features.activity.components.AudioActivityIntro
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.AudioViewModel

/**
 * A three-stop gradient used here, by both player overloads and by the completion page in this
 * package.
 */
internal val SoloMeditationGradient = listOf(Color(0xFF4FD1C7), Color(0xFF38B2AC), Color(0xFF2C9A93))

/**
 * Intro of the guided solo meditation collection.
 */
@Composable
fun SoloMeditationScreen(
    navigationManager: ActivityNavigationManager,
    audioViewModel: AudioViewModel = hiltViewModel(),
) {
    // The same collection name literal is given to the intro and to the session-list route.
    // onStart and onOpenSessionList forward whatever value the intro hands them, without checking
    // it.
    AudioActivityIntro(
        collectionName = "Solo_meditation",
        title = "独自冥想",
        gradientColors = SoloMeditationGradient,
        whyText = "冥想让你观察冲动而不跟随它。每天几分钟的练习，能让你在欲望升起时保持清醒。",
        benefits = listOf(
            Pair({ handEmojiContent() }, "学会与冲动共处，而不是被它控制"),
            Pair({ smileEmojiContent() }, "降低焦虑，改善情绪和睡眠"),
        ),
        howText = "找一个安静的地方坐下，戴上耳机，跟随引导慢慢呼吸。走神时，温和地把注意力带回呼吸。",
        onBack = { navigationManager.navigateBack() },
        onStart = { navigationManager.navigateToSoloMeditationPlayer(it) },
        onOpenSessionList = { navigationManager.navigateToSoloMeditationSessionList("Solo_meditation", it) },
        audioViewModel = audioViewModel,
    )
}
