/*
 * Resolves a notification navigation event into a route, navigates there in single-top mode, then
 * clears the bus replay; any exception is logged rather than rethrown.
 */
package com.tortelix.bridavik.ui.app

import android.util.Log
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner
import com.tortelix.bridavik.utils.notifications.NotificationNavigationBus
import com.tortelix.bridavik.utils.notifications.NotificationNavigationEvent
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * 处理通知导航事件：执行导航并清除回放，失败时记录日志
 */
internal suspend fun handleNotificationNavigation(
    event: NotificationNavigationEvent,
    reminderOwner: RelapseRecoveryReminderOwner,
    navController: NavController
) {
    runCatching {
        // A null route skips navigation, but the replay below is still cleared.
        val target = resolveNotificationNavigationRoute(event, reminderOwner)
        target?.let {
            navController.navigate(it, ::markNavigationHandled)
        }

        // Reached only if resolving and navigating return normally; a throw skips this, leaving
        // the replay in place.
        NotificationNavigationBus.clearReplay()
    }.onFailure {
        Log.e("MainApp", "Notification navigate failed: ${it.message}", it)
    }
}

/**
 * 配置导航选项：打开 b 标志
 */
private fun markNavigationHandled(options: NavOptionsBuilder) {
    // Single-top stops a second copy of the target from being pushed when it already sits on top
    // of the back stack.
    options.launchSingleTop = true
}
