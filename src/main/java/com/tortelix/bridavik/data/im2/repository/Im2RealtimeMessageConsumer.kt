/*
 * Subscribes once to the realtime gateway's new-message stream. Each message is passed to the
 * message applier on an IO-dispatched scope, together with the current user id read at that
 * moment.
 */
package com.tortelix.bridavik.data.im2.repository

import android.util.Log
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class Im2RealtimeMessageConsumer @Inject constructor(
    private val realtimeGateway: Im2RealtimeGateway,
    private val messageApplier: Im2MessageApplier,
    private val currentUserIdProvider: Im2CurrentUserIdProvider
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var started = false

    fun start() {
        // Later calls return here, so only the first call starts a collector.
        if (started) return
        started = true
        scope.launch {
            realtimeGateway.observeMessageNew().collect { dto ->
                runCatching {
                    val currentUserId = currentUserIdProvider.getCurrentUserId()
                    messageApplier.applyMessageNew(dto, currentUserId)
                }.onFailure { error ->
                    Log.e(TAG, "[MSG_NEW] failed to apply msgId=${dto.messageId}", error)
                }
            }
        }
    }

    private companion object {
        const val TAG = "IM2_PERF"
    }
}
