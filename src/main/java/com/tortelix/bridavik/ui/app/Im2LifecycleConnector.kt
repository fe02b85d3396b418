/*
 * Bridges an Android Lifecycle to the realtime coordinator: attach starts connection-state
 * observation, registers one observer, and returns that observer.
 */
package com.tortelix.bridavik.ui.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Im2LifecycleConnector：把生命周期的前后台事件映射到 Im2RealtimeCoordinator。
// ON_START 在 scope 中调用 onAppForeground；ON_STOP 调用 onAppBackground。
object Im2LifecycleConnector {
    /**
     * Each call adds a separate observer, so attaching twice to one lifecycle forwards every event
     * twice.
     */
    fun attach(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        coordinator: Im2RealtimeCoordinator
    ): LifecycleEventObserver {
        // 开始观察连接状态
        coordinator.startObservingConnectionState()
        val observer = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(scope, coordinator, owner, event)
        }
        lifecycle.addObserver(observer)
        // Returned so the caller can later pass it to removeObserver, because nothing here ever
        // detaches it.
        return observer
    }

    private fun handleLifecycleEvent(
        scope: CoroutineScope,
        coordinator: Im2RealtimeCoordinator,
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // This runs in the caller's scope, so if that scope is cancelled the foreground
                // call is skipped.
                scope.launch {
                    coordinator.onAppForeground()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Unlike the foreground path, this is called directly, so it finishes before the
                // observer returns.
                coordinator.onAppBackground()
            }
            else -> {
                // Ignore
            }
        }
    }
}
