/*
 * Hands WeChat pay results from publish to the readers of events and keeps only the newest unread
 * result.
 */
package com.tortelix.bridavik.utils.pay

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

object WeChatPayResultBus {
    /**
     * With capacity 1 and DROP_OLDEST, trySend never fails for lack of space; a second result
     * replaces an unread first one.
     */
    private val channel = Channel<WeChatPayResult>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: ReceiveChannel<WeChatPayResult> = channel

    /** 丢弃尚未消费的支付结果 */
    fun drainPendingResults() {
        while (channel.tryReceive().isSuccess) {
        }
    }

    fun publish(result: WeChatPayResult) {
        channel.trySend(result)
    }
}
