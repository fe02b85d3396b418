package com.tortelix.bridavik.ui.features.activity.pages.ThoughtControlScreen

import androidx.compose.ui.graphics.Color

/**
 * 思维对象数据类
 */
data class ThoughtObject(
    val name: String,
    val displayText: String,
    val iconRes: Int, // 图标资源ID
    val backgroundColor: Color
)
