package com.tortelix.bridavik.ui.components

import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.flow.Flow

/**
 * 导航栏项
 */
data class NavigationItem(
    val icon: ImageVector,
    val label: String,
    val route: String,
    val badgeFlow: Flow<*>? = null
)
