/*
 * Models every event the IM websocket layer can report as one closed set, so a `when` over
 * Im2WsEvent can be exhaustive. Connection state comes as Connected, Disconnected and Error, while
 * acks and new messages carry typed DTOs. MessageUpdated and ReadUpdateAck hold only raw text, and
 * UnknownEvent keeps whatever else arrives.
 */
package com.tortelix.bridavik.data.im2.remote.ws

import com.tortelix.bridavik.data.im2.remote.dto.Im2WsMessageNewDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsReadUpdateAckDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSendAckDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSubscribeAckDataDto

sealed class Im2WsEvent {
    data object Disconnected : Im2WsEvent()
    /**
     * connectedAt is nullable, so consumers must handle a connection event with no timestamp.
     */
    data class Connected(
        val connectedAt: Long?
    ) : Im2WsEvent()

    data class Error(
        val code: String?,
        val message: String?
    ) : Im2WsEvent()

    data class SubscribeAck(
        val data: Im2WsSubscribeAckDataDto
    ) : Im2WsEvent()

    data class MessageNew(
        val data: Im2WsMessageNewDataDto
    ) : Im2WsEvent()

    data class MessageUpdated(
        val raw: String
    ) : Im2WsEvent()

    data class ReadUpdateAck(
        val raw: String
    ) : Im2WsEvent()

    /**
     * This is the typed counterpart of ReadUpdateAck, which holds only raw text, so code reacting
     * to read acks has to match both variants.
     */
    data class ReadUpdateAckParsed(
        val data: Im2WsReadUpdateAckDataDto
    ) : Im2WsEvent()

    data class ConversationRemoved(
        val conversationId: String
    ) : Im2WsEvent()

    data class SendAck(
        val data: Im2WsSendAckDataDto
    ) : Im2WsEvent()

    /**
     * event is nullable so a payload without an event name can still be represented, with raw
     * preserving the full text.
     */
    data class UnknownEvent(
        val event: String?,
        val raw: String
    ) : Im2WsEvent()
}
