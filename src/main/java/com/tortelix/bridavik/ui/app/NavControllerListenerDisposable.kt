package com.tortelix.bridavik.ui.app

import l8.m_2
import l8.z_2
import x1.d0_2

/**
 * 销毁时从导航控制器移除监听器
 */
internal class NavControllerListenerDisposable(
    private val navController: z_2,
    private val listener: m_2
) : d0_2 {
    /**
     * Removes only the listener given at construction; other listeners on the controller stay
     * registered.
     */
    override fun dispose() {
        navController.b.p.remove(listener)
    }
}

/**
 * 确认操作通知（异步）
 */
internal suspend fun acknowledgeOperationalNotifications(
    manager: OperationalNotificationManager
) = manager.acknowledge()
