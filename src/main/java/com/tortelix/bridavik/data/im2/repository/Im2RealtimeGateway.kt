/*
 * Turns a websocket manager's event stream into suspending request/ack calls and a stream of
 * new-message events. One collector, started at construction, routes send acks by clientMsgId and
 * subscribe acks by conversationId to CompletableDeferreds waiting in two concurrent maps.
 * New-message events go to a shared flow instead. Each await call registers its deferred before it
 * sends, waits with a timeout, and removes its map entry in finally, whatever the outcome.
 */
package com.tortelix.bridavik.data.im2.repository

import com.tortelix.bridavik.data.im2.remote.dto.Im2WsMessageNewDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSendAckDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSubscribeAckDataDto
import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@Singleton
class Im2RealtimeGateway @Inject constructor(
    private val webSocketManager: Im2WebSocketManager
) {
    /**
     * SupervisorJob keeps the scope alive if one child fails, and the collector runs on the IO
     * dispatcher for the life of this singleton.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val pendingSendAcks = ConcurrentHashMap<String, CompletableDeferred<Im2WsSendAckDataDto>>()
    private val pendingSubscribeAcks = ConcurrentHashMap<String, CompletableDeferred<Im2WsSubscribeAckDataDto?>>()
    /**
     * With replay = 1, a new collector first receives the latest message again. Once 65 values are
     * buffered for a slow subscriber, emit suspends. That also stalls the collector loop and
     * delays ack delivery.
     */
    private val messageNewEvents = MutableSharedFlow<Im2WsMessageNewDataDto>(
        replay = 1,
        extraBufferCapacity = 64
    )

    init {
        // 统一在网关层分发实时事件（ack/new）。
        scope.launch {
            webSocketManager.observeEvents().collect { wsEvent ->
                when (wsEvent) {
                    is com.tortelix.bridavik.data.im2.remote.ws.Im2WsEvent.SendAck -> {
                        // 通过 clientMsgId 唤醒正在等待发送 ack 的协程。
                        completeSendAck(wsEvent.data)
                    }

                    is com.tortelix.bridavik.data.im2.remote.ws.Im2WsEvent.SubscribeAck -> {
                        // 通过 conversationId 唤醒订阅阶段同步屏障。
                        completeSubscribeAck(wsEvent.data)
                    }

                    is com.tortelix.bridavik.data.im2.remote.ws.Im2WsEvent.MessageNew -> {
                        // 新消息转发给 observeMessageNew 的订阅者。
                        messageNewEvents.emit(wsEvent.data)
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * The ack is dropped if it has no clientMsgId or if no waiter is registered for it, for
     * example after a timeout.
     */
    private fun completeSendAck(data: Im2WsSendAckDataDto) {
        val clientMsgId = data.clientMsgId ?: return
        // Removing before completing means each deferred is completed at most once, even if the
        // ack arrives twice.
        pendingSendAcks.remove(clientMsgId)?.complete(data)
    }

    private fun completeSubscribeAck(data: Im2WsSubscribeAckDataDto) {
        val conversationId = data.conversationId ?: return
        pendingSubscribeAcks.remove(conversationId)?.complete(data)
    }

    suspend fun awaitSendAck(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Im2WsSendAckDataDto? {
        // 先注册 waiter，再发送消息，避免 ack 到达早于等待注册导致的数据竞态。
        val deferred = CompletableDeferred<Im2WsSendAckDataDto>()
        // Reusing a clientMsgId while an earlier send is still pending replaces the earlier
        // deferred. The earlier caller then can only time out.
        pendingSendAcks[clientMsgId] = deferred
        return try {
            // The extended send is used only when there are mentions or a non-blank replyTo.
            val sent = if (
                !mentions.isNullOrEmpty() ||
                !replyTo.isNullOrBlank()
            ) {
                webSocketManager.sendMessage(
                    conversationId = conversationId,
                    text = text,
                    clientMsgId = clientMsgId,
                    mentions = mentions,
                    replyTo = replyTo
                )
            } else {
                webSocketManager.sendMessage(
                    conversationId = conversationId,
                    text = text,
                    clientMsgId = clientMsgId
                )
            }
            // Null is returned only when the send itself fails. If no ack arrives within 5
            // seconds, withTimeout throws TimeoutCancellationException to the caller.
            if (!sent) null else withTimeout(5_000) { deferred.await() }
        } finally {
            // This also runs after a successful ack, when the entry is already gone, so the remove
            // is then a no-op.
            pendingSendAcks.remove(clientMsgId)
        }
    }

    suspend fun awaitSubscribeLatestSeq(conversationId: String): Long? {
        val deferred = CompletableDeferred<Im2WsSubscribeAckDataDto?>()
        pendingSubscribeAcks[conversationId] = deferred
        return try {
            webSocketManager.subscribe(conversationId)
            // The result is null when the ack carries no latestSeq. With no ack within 10 seconds,
            // it throws TimeoutCancellationException.
            withTimeout(10_000) { deferred.await() }?.latestSeq
        } finally {
            pendingSubscribeAcks.remove(conversationId)
        }
    }

    fun observeMessageNew(): Flow<Im2WsMessageNewDataDto> = messageNewEvents.asSharedFlow()

    /**
     * This returns the manager's send result directly, with no ack tracking.
     */
    fun sendReadUpdate(conversationId: String, readSeq: Long): Boolean {
        return webSocketManager.sendReadUpdate(conversationId, readSeq)
    }

}
