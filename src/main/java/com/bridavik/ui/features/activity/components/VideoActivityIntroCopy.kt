/*
 * Groups the intro screen's wording; the fallback lambda formats a session number, so 3 gives "视频
 * 3".
 */
package com.bridavik.ui.features.activity.components

data class VideoActivityIntroCopy(
    val whyText: String,
    val howText: String,
    val benefits: List<VideoActivityBenefit>,
    val startButtonText: String = "开始",
    val sessionSectionTitle: String = "视频",
    val sessionFallbackLabel: (Int) -> String = { number -> "视频 $number" }
)
