/*
 * Manages one OkHttp WebSocket for IM 2.0. connect opens a socket with a bearer token, and its
 * listener callbacks update a shared connection state, parse each incoming JSON envelope into
 * Im2WsEvent values and push them to a shared flow. connectionLock guards the socket, flags,
 * timing and rejected token. A generation counter, bumped on each connect, disconnect and terminal
 * callback, makes callbacks from a superseded socket do nothing. Outgoing commands are JSON maps
 * with a fresh request_id, written through send, which returns false when no socket is held.
 */
package com.tortelix.bridavik.data.im2.remote.ws

import android.os.SystemClock
import android.util.Log
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsConnectedDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsErrorDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsMessageNewDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsReadUpdateAckDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSendAckDataDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSubscribeAckDataDto
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

private const val HTTP_UNAUTHORIZED = 401

private const val HTTP_FORBIDDEN = 403

/**
 * Checks run in order, so 1000 wins even when the reason says timeout, and a 1008 whose reason
 * contains "Timeout" is classed READ_TIMEOUT rather than AUTH_FAILED.
 */
fun classifyIm2CloseReason(code: Int, reason: String): Im2WsCloseReason = when {
    code == 1000 -> Im2WsCloseReason.NORMAL_CLOSE
    reason.contains("timeout", ignoreCase = true) -> Im2WsCloseReason.READ_TIMEOUT
    code == 1008 || code == 4001 || code == 4003 -> Im2WsCloseReason.AUTH_FAILED
    else -> Im2WsCloseReason.ABNORMAL_CLOSE
}

fun im2StateAfterClose(code: Int, reason: String): Im2WsConnectionState {
    return when {
        // Reasons must match exactly and case-sensitively; a 1008 with any other reason, like
        // every other code, ends in DISCONNECTED.
        code == 1008 && reason == "session revoked" -> Im2WsConnectionState.AUTH_FAILED
        code == 1008 && reason == "session expired or revoked" ->
            Im2WsConnectionState.AUTH_REFRESH_REQUIRED
        else -> Im2WsConnectionState.DISCONNECTED
    }
}

/**
 * A null code, as when the failure came with no HTTP response, falls to FAILED like any code other
 * than 401 and 403.
 */
fun im2StateAfterHandshakeFailure(httpCode: Int?): Im2WsConnectionState = when (httpCode) {
    HTTP_UNAUTHORIZED -> Im2WsConnectionState.AUTH_REFRESH_REQUIRED
    HTTP_FORBIDDEN -> Im2WsConnectionState.AUTH_FAILED
    else -> Im2WsConnectionState.FAILED
}

/**
 * IM 2.0 专用 WebSocket 管理器。
 * 负责建连、鉴权、事件解析/过滤与发送协议封装。
 */
@Singleton
open class Im2WebSocketManager @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    companion object {
        private const val TAG = "IM2_WS"
    }

    private val gson = Gson()
    /**
     * replay = 1 hands a new collector the latest event at once. The extra buffer absorbs bursts
     * for slow collectors; once it is full, tryEmit returns false and the event is dropped.
     */
    private val eventsFlow = MutableSharedFlow<Im2WsEvent>(
        replay = 1,
        extraBufferCapacity = 64
    )
    private var webSocket: WebSocket? = null
    private val connectionLock = Any()
    private val _connectionState = MutableStateFlow(Im2WsConnectionState.DISCONNECTED)
    /**
     * Read-only view; every write to the backing flow happens under connectionLock.
     */
    open val connectionState: StateFlow<Im2WsConnectionState> = _connectionState.asStateFlow()

    /**
     * Volatile because isConnected, isConnectedOrConnecting and send read it without taking the
     * lock.
     */
    @Volatile
    private var connectedFlag: Boolean = false

    open fun isConnected(): Boolean =
        connectedFlag

    // Connection generation guards async callbacks from an older socket after reconnect/disconnect.
    private var connectionGeneration: Long = 0L
    /**
     * Set only when the socket opens, so a connection that never opened reports a lifetime of 0.
     */
    private var connectedAtElapsedMs: Long? = null
    /**
     * Holds the token of the last connection that ended in AUTH_REFRESH_REQUIRED, and is null
     * after any other ending or a new connect.
     */
    private var rejectedAccessToken: String? = null

    /**
     * Each field is null when its key is missing or holds the wrong JSON kind, so callers never
     * see a JsonNull.
     */
    internal data class Im2WsEnvelope(
        val type: String?,
        val data: JsonObject?,
        val error: JsonObject?
    )

    /** 建立 WebSocket 连接。 */
    open fun connect(url: String, token: String) {
        /**
         * The generation is captured here and compared in every listener callback, so only events
         * from this attempt change shared state.
         */
        val generation = synchronized(connectionLock) {
            // The return leaves connect itself, because synchronized is inline; a second call
            // while connecting or connected is ignored.
            if (isConnectedOrConnecting()) return
            _connectionState.value = Im2WsConnectionState.CONNECTING
            connectionGeneration++
            connectedAtElapsedMs = null
            rejectedAccessToken = null
            connectionGeneration
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $token")
            .build()

        /**
         * All callbacks run on OkHttp threads, so each one re-checks its generation under the lock
         * before it touches state.
         */
        val listener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                markCurrentConnectionOpen(generation)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                synchronized(connectionLock) {
                    // Parsing runs inside the lock, so a disconnect cannot interleave with
                    // emitting an event from the old socket.
                    if (connectionGeneration != generation) return
                    parseAndEmit(text)
                }
            }

            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?
            ) {
                val nextState = im2StateAfterHandshakeFailure(response?.code)
                // The returned lifetime is null when this socket is already superseded, so logging
                // and the Error event happen only for the current connection.
                val lifetimeMs = finishCurrentConnection(generation, nextState, token)
                if (lifetimeMs != null) {
                    // Without a response, as on a network error, the logged code is -1.
                    val closeCode = response?.code ?: -1
                    val closeReason = classifyFailure(response)
                    logError(
                        "ws_failure close_code=$closeCode " +
                            "close_reason=$closeReason " +
                            "connection_lifetime_ms=$lifetimeMs " +
                            "exception=${t::class.java.simpleName}"
                    )
                    // Collectors get a generic error with no code or message; the state flow
                    // carries the specific outcome.
                    eventsFlow.tryEmit(Im2WsEvent.Error(null, null))
                }
            }

            // Closing does not change state; the connection is finished only in onClosed. A stale
            // socket's closing frame is not answered.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                val lifetimeMs = currentConnectionLifetimeMs(generation)
                if (lifetimeMs != null) {
                    logClose("ws_closing", code, reason, lifetimeMs)
                    // 优雅关闭
                    webSocket.close(1000, null)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                val nextState = im2StateAfterClose(code, reason)
                // A 1008 "session expired or revoked" close records this token as rejected, just
                // as a 401 handshake failure does.
                val lifetimeMs = finishCurrentConnection(generation, nextState, token)
                if (lifetimeMs != null) {
                    logClose("ws_closed", code, reason, lifetimeMs)
                    eventsFlow.tryEmit(Im2WsEvent.Disconnected)
                }
            }
        }

        /**
         * The socket is created outside the lock because newWebSocket starts the handshake
         * asynchronously.
         */
        val connection = okHttpClient.newWebSocket(request, listener)
        synchronized(connectionLock) {
            // If disconnect or a fast failure bumped the generation meanwhile, the new socket is
            // cancelled instead of stored, so no orphan connection stays open.
            if (connectionGeneration == generation) {
                webSocket = connection
            } else {
                connection.cancel()
            }
        }
    }

    /** 主动断开连接。 */
    open fun disconnect() {
        val currentWebSocket = synchronized(connectionLock) {
            // Bumping the generation first means the old socket's onClosed is ignored, so a
            // client-side disconnect emits no Disconnected event.
            connectionGeneration++
            val socket = webSocket
            webSocket = null
            connectedAtElapsedMs = null
            rejectedAccessToken = null
            connectedFlag = false
            _connectionState.value = Im2WsConnectionState.DISCONNECTED
            socket
        }
        // The close is issued outside the lock, after state is already DISCONNECTED.
        currentWebSocket?.close(1000, "Client disconnect")
    }

    /** 是否已连接或正在连接。 */
    open fun isConnectedOrConnecting(): Boolean {
        // Two unlocked reads; connect repeats this check under the lock before it acts on it.
        return connectedFlag || _connectionState.value == Im2WsConnectionState.CONNECTING
    }

    /** 返回因鉴权失败而被拒绝的 access token。 */
    internal open fun rejectedAccessToken(): String? {
        // Read under the lock because finishCurrentConnection writes this field from a callback
        // thread.
        return synchronized(connectionLock) { rejectedAccessToken }
    }

    fun reconnectWithBackoff() {
    }

    /** 订阅会话事件。 */
    open fun observeEvents(): Flow<Im2WsEvent> = eventsFlow.asSharedFlow()

    // ── Internal helpers ──

    private fun markCurrentConnectionOpen(generation: Long): Boolean {
        // Stamps the open time with elapsedRealtime, which keeps counting through deep sleep and
        // is not moved by wall-clock changes.
        synchronized(connectionLock) {
            if (connectionGeneration != generation) return false
            connectedFlag = true
            connectedAtElapsedMs = SystemClock.elapsedRealtime()
            _connectionState.value = Im2WsConnectionState.CONNECTED
            return true
        }
    }

    private fun currentConnectionLifetimeMs(generation: Long): Long? {
        synchronized(connectionLock) {
            // Null marks a stale socket; 0 means the current socket never reached onOpen.
            if (connectionGeneration != generation) return null
            return connectionLifetimeMsLocked()
        }
    }

    private fun finishCurrentConnection(
        generation: Long,
        nextState: Im2WsConnectionState,
        token: String
    ): Long? {
        // Must hold the lock for the whole teardown so state, socket and generation change
        // together.
        synchronized(connectionLock) {
            if (connectionGeneration != generation) return null
            val lifetimeMs = connectionLifetimeMsLocked()
            webSocket = null
            connectedFlag = false
            connectedAtElapsedMs = null
            // takeIf keeps the token only for the refresh case: a 401 handshake stores it, while a
            // 403 stores null.
            rejectedAccessToken = token.takeIf {
                nextState == Im2WsConnectionState.AUTH_REFRESH_REQUIRED
            }
            // Incrementing here turns any later callback from the same socket, such as onClosed
            // after onFailure, into a no-op.
            connectionGeneration += 1
            _connectionState.value = nextState
            return lifetimeMs
        }
    }

    /**
     * Callers must already hold connectionLock. Example: opened at 5000 and read at 12500 gives
     * 7500.
     */
    private fun connectionLifetimeMsLocked(): Long {
        val startedAtElapsedMs = connectedAtElapsedMs ?: return 0L
        // coerceAtLeast keeps the logged value non-negative.
        return (SystemClock.elapsedRealtime() - startedAtElapsedMs).coerceAtLeast(0L)
    }

    /**
     * Both 401 and 403 log AUTH_FAILED, although they lead to different states; a null response
     * logs TRANSPORT_FAILURE.
     */
    private fun classifyFailure(response: Response?): String {
        return when (response?.code) {
            HTTP_UNAUTHORIZED -> Im2WsCloseReason.AUTH_FAILED.logValue
            HTTP_FORBIDDEN -> Im2WsCloseReason.AUTH_FAILED.logValue
            else -> Im2WsCloseReason.TRANSPORT_FAILURE.logValue
        }
    }

    private fun logClose(tag: String, code: Int, reason: String, lifetimeMs: Long) {
        val closeReason = classifyIm2CloseReason(code, reason)
        logWarn(
            "$tag " +
                "close_code=$code " +
                "close_reason=${closeReason.logValue} " +
                "connection_lifetime_ms=$lifetimeMs"
        )
    }

    // Logging failures are ignored.
    private fun logError(message: String) {
        try {
            Log.e(TAG, message)
        } catch (e: RuntimeException) {
        }
    }

    // Logging failures are ignored.
    private fun logWarn(message: String) {
        try {
            Log.w(TAG, message)
        } catch (e: RuntimeException) {
        }
    }

    private fun parseEnvelope(text: String): Im2WsEnvelope {
        // parseString throws JsonParseException on malformed text, and asJsonObject throws
        // IllegalStateException when the root is not an object; parseAndEmit catches both.
        val root = JsonParser.parseString(text).asJsonObject
        return Im2WsEnvelope(
            type = root.stringField("type"),
            data = root.objectField("data"),
            error = root.objectField("error")
        )
    }

    private fun JsonObject.stringField(key: String): String? {
        val value = get(key) ?: return null
        // Numbers, booleans and JSON null are not coerced to text, so a numeric type gives null.
        if (!value.isJsonPrimitive || !value.asJsonPrimitive.isString) return null
        return value.asString
    }

    private fun JsonObject.objectField(key: String): JsonObject? {
        val value = get(key) ?: return null
        return if (value.isJsonObject) value.asJsonObject else null
    }

    private fun readConversationId(envelope: Im2WsEnvelope): String {
        // The camelCase key wins when both are present; a frame with neither key gives an empty id
        // rather than null.
        return envelope.data?.stringField("conversationId")
            ?: envelope.data?.stringField("conversation_id")
            ?: ""
    }

    /**
     * Any of the caught exceptions drops only this frame: it is logged and nothing further is
     * emitted. Gson's JsonSyntaxException on a field type mismatch is a JsonParseException and is
     * caught too.
     */
    internal fun parseAndEmit(text: String) {
        try {
            val envelope = parseEnvelope(text)
            // Read acks are emitted here, before toEvent, which returns null for them so they are
            // not emitted twice.
            emitReadAckIfNeeded(envelope, text)
            toEvent(envelope, text)?.let { eventsFlow.tryEmit(it) }
        } catch (e: JsonParseException) {
            logError("ws_parse_failed exception=${e::class.java.simpleName}")
        } catch (e: IllegalStateException) {
            logError("ws_parse_failed exception=${e::class.java.simpleName}")
        } catch (e: UnsupportedOperationException) {
            logError("ws_parse_failed exception=${e::class.java.simpleName}")
        }
    }

    private fun emitReadAckIfNeeded(envelope: Im2WsEnvelope, text: String) {
        if (envelope.type != "read.update_ack") return

        // The raw-text event is emitted even when data is missing, so a read ack yields one or two
        // events.
        eventsFlow.tryEmit(Im2WsEvent.ReadUpdateAck(text))

        envelope.data?.let { data ->
            val dto = gson.fromJson(data, Im2WsReadUpdateAckDataDto::class.java)
            if (dto != null) {
                eventsFlow.tryEmit(Im2WsEvent.ReadUpdateAckParsed(dto))
            }
        }
    }

    /**
     * Recognised types whose data is missing or not an object emit nothing, except connected,
     * which still emits with a null time.
     */
    private fun toEvent(envelope: Im2WsEnvelope, text: String): Im2WsEvent? {
        val type = envelope.type ?: return unknownEvent(envelope, text)
        return when (type) {
            "connected" -> connectedEvent(envelope)
            "subscribe_ack" -> {
                val dto = envelope.data?.let {
                    gson.fromJson(it, Im2WsSubscribeAckDataDto::class.java)
                }
                dto?.let { Im2WsEvent.SubscribeAck(it) }
            }
            "error" -> serverErrorEvent(envelope)
            "message.send_ack" -> {
                val dto = envelope.data?.let {
                    gson.fromJson(it, Im2WsSendAckDataDto::class.java)
                }
                dto?.let { Im2WsEvent.SendAck(it) }
            }
            "message.new" -> {
                val dto = envelope.data?.let {
                    gson.fromJson(it, Im2WsMessageNewDataDto::class.java)
                }
                dto?.let { Im2WsEvent.MessageNew(it) }
            }
            "conversation.removed" -> Im2WsEvent.ConversationRemoved(readConversationId(envelope))
            "message.updated" -> Im2WsEvent.MessageUpdated(text)
            "read.update_ack" -> null
            else -> unknownEvent(envelope, text)
        }
    }

    private fun connectedEvent(envelope: Im2WsEnvelope): Im2WsEvent {
        val dto = envelope.data?.let {
            gson.fromJson(it, Im2WsConnectedDataDto::class.java)
        }
        return Im2WsEvent.Connected(dto?.connectedAt)
    }

    private fun serverErrorEvent(envelope: Im2WsEnvelope): Im2WsEvent {
        // Reads the error object, not data, so a server error carried only in data yields an Error
        // with null code and message.
        val dto = envelope.error?.let {
            gson.fromJson(it, Im2WsErrorDataDto::class.java)
        }
        // The fallback text is only for the log; the event keeps a null code.
        val code = dto?.code ?: "unknown"
        logWarn("ws_server_error code=$code")
        return Im2WsEvent.Error(dto?.code, dto?.message)
    }

    private fun unknownEvent(envelope: Im2WsEnvelope, text: String): Im2WsEvent {
        // The placeholder appears only in the log; the event keeps the real null type.
        val type = envelope.type ?: "(null)"
        logWarn("[WS] unknown event=$type")
        return Im2WsEvent.UnknownEvent(envelope.type, text)
    }

    /**
     * Each command gets a new random id, and the id is not kept here for matching replies.
     */
    private fun nextRequestId(): String = UUID.randomUUID().toString()

    internal fun buildSendMessageJson(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): String {
        val content = mutableMapOf<String, Any>("text" to text)
        // A null or empty mention list is omitted, and so is a null or blank replyTo. Example:
        // emptyList() with " " gives content of just {"text": ...}.
        mentions?.takeIf { it.isNotEmpty() }?.let {
            content["mentions"] = it
        }
        replyTo?.takeIf { it.isNotBlank() }?.let {
            content["reply_to"] = it
        }
        // mapOf keeps insertion order, so Gson writes type, request_id and data in that order.
        return gson.toJson(mapOf(
            "type" to "message.send",
            "request_id" to nextRequestId(),
            "data" to mapOf(
                "conversation_id" to conversationId,
                "client_msg_id" to clientMsgId,
                "content" to content
            )
        ))
    }

    /**
     * readSeq is serialized as a JSON number.
     */
    internal fun buildSendReadUpdateJson(conversationId: String, readSeq: Long): String {
        return gson.toJson(mapOf(
            "type" to "read.update",
            "request_id" to nextRequestId(),
            "data" to mapOf(
                "conversation_id" to conversationId,
                "read_seq" to readSeq
            )
        ))
    }

    internal fun buildSubscribeJson(conversationId: String): String {
        return gson.toJson(mapOf(
            "type" to "subscribe",
            "request_id" to nextRequestId(),
            "data" to mapOf("conversation_id" to conversationId)
        ))
    }

    internal fun buildUnsubscribeJson(conversationId: String): String {
        return gson.toJson(mapOf(
            "type" to "unsubscribe",
            "request_id" to nextRequestId(),
            "data" to mapOf("conversation_id" to conversationId)
        ))
    }

    /** 发送 message.send 命令。 */
    open fun sendMessage(
        conversationId: String,
        text: String,
        clientMsgId: String
    ): Boolean {
        // A call with only these three arguments resolves to this overload, because Kotlin prefers
        // the one that needs no defaults; both overloads produce the same JSON when mentions and
        // replyTo are null.
        return send(
            buildSendMessageJson(
                conversationId = conversationId,
                text = text,
                clientMsgId = clientMsgId
            )
        )
    }

    /** 发送 message.send 命令。 */
    open fun sendMessage(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Boolean {
        return send(
            buildSendMessageJson(
                conversationId = conversationId,
                text = text,
                clientMsgId = clientMsgId,
                mentions = mentions,
                replyTo = replyTo
            )
        )
    }

    /** 发送已读游标更新。 */
    open fun sendReadUpdate(conversationId: String, readSeq: Long): Boolean = send(
        buildSendReadUpdateJson(conversationId = conversationId, readSeq = readSeq)
    )

    /** 发送 subscribe 命令。 */
    open fun subscribe(conversationId: String) {
        // The send result is dropped; a failed subscribe shows only in the warning log.
        send(buildSubscribeJson(conversationId))
    }

    /** 发送 unsubscribe 命令。 */
    open fun unsubscribe(conversationId: String) {
        send(buildUnsubscribeJson(conversationId))
    }

    fun send(envelope: String): Boolean {
        // Reads the socket without the lock, so a concurrent teardown may already have cleared it.
        // OkHttp's send returns false when the socket is closing, closed or its outgoing buffer
        // would overflow; true means only queued, not delivered.
        val sent = webSocket?.send(envelope) ?: false
        if (!sent) {
            logWarn("[WS] send failed connected=$connectedFlag state=${_connectionState.value}")
        }
        return sent
    }
}
