/*
 * Pairs a destination listener with a disposable effect result that unregisters it, and adds a
 * suspend wrapper that forwards acknowledgement to the operational notification manager.
 */
package com.tortelix.bridavik.ui.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 * 销毁时从导航控制器移除监听器
 */
internal class NavControllerListenerDisposable(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        // Without this removal the listener stays registered on the controller after the effect is
        // disposed.
        navController.removeOnDestinationChangedListener(listener)
    }
}

/**
 * 确认操作通知（异步）
 */
internal suspend fun acknowledgeOperationalNotifications(
    manager: OperationalNotificationManager
) = manager.acknowledge()
