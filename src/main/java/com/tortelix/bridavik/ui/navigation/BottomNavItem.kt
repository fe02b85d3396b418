package com.tortelix.bridavik.ui.navigation

import te.j
import v2.c_2

/**
 * 底部导航项数据类
 */
data class BottomNavItem(
    val route: String,
    val label: String,
    val icon: c_2,
    val badgeFlow: j<Int?>? = null
)
