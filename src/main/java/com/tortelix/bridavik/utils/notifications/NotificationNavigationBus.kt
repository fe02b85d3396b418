/*
 * Delivers notification navigation events to collectors as a hot flow. The last event is replayed
 * to each new collector until clearReplay drops it.
 */
package com.tortelix.bridavik.utils.notifications

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object NotificationNavigationBus {
    private val _events = MutableSharedFlow<NotificationNavigationEvent>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<NotificationNavigationEvent> = _events.asSharedFlow()

    fun emit(event: NotificationNavigationEvent) {
        // With DROP_OLDEST, tryEmit never suspends or fails. Once four events are waiting beyond
        // the replay slot, the oldest is discarded.
        _events.tryEmit(event)
    }

    /**
     * 清除 replay 缓存，避免旧的通知导航事件被重放。
     */
    fun clearReplay() {
        _events.resetReplayCache()
    }
}
