package com.tortelix.bridavik.ui.navigation

import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.flow.Flow

/**
 * 底部导航项数据类
 */
data class BottomNavItem(
    val route: String,
    val label: String,
    val icon: Painter,
    val badgeFlow: Flow<Int?>? = null
)
