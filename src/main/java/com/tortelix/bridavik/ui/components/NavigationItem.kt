package com.tortelix.bridavik.ui.components

import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.flow.Flow

/**
 * 导航栏项
 */
data class NavigationItem(
    val icon: Painter,
    val label: String,
    val route: String,
    val badgeFlow: Flow<*>? = null
)
