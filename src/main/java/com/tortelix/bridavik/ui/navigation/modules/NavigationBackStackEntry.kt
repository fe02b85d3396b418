/*
 * Wraps getBackStackEntry so that a route absent from the back stack returns null instead of
 * throwing IllegalArgumentException.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * 尝试获取指定路由的 NavBackStackEntry
 * @return 如果存在返回 NavBackStackEntry，否则返回 null
 */
fun NavController.getBackStackEntryOrNull(route: String): NavBackStackEntry? = try {
    getBackStackEntry(route)
} catch (e: IllegalArgumentException) {
    null
}
