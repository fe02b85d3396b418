/*
 * Streams a chat request to a server-sent-events endpoint and turns each event into an
 * LlmStreamEvent on a Flow. streamChat sends a JSON POST and runs the blocking OkHttp call on an
 * IO coroutine inside a callbackFlow. Decoded text builds up in a StringBuilder, which
 * consumePendingEvents drains through SseEventFramer, parseSseEvent and handleParsedEvent. Each
 * handler reports whether to stop, and an end or error event breaks the read loop. When the
 * collector goes away, awaitClose cancels both the HTTP call and the reading job.
 */
package com.tortelix.bridavik.network.llm

import com.google.gson.Gson
import com.tortelix.bridavik.network.ApiBaseUrl
import com.google.gson.annotations.SerializedName
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * LLM 流式服务
 *
 * 使用 OkHttp 发起 POST /api/v1/llm/chat/stream，解析 SSE 事件流，
 * 通过 Flow 回传 [LlmStreamEvent]。
 *
 * 直接使用注入的 [OkHttpClient]（`@Named`），不经过 Retrofit。
 */
class LlmStreamService @Inject constructor(@param:Named private val okHttpClient: OkHttpClient) {

    private val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    private val llmStreamUrl = ApiBaseUrl.current().let { baseUrl ->
        if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    } + "api/v1/llm/chat/stream"

    /**
     * 发起流式 LLM 对话，返回 Flow 输出事件
     *
     * 流在以下情况结束：
     * - 收到 `end` 事件
     * - 收到 `error` 事件
     * - 网络错误 / 取消
     *
     * @param request 请求体
     * @return Flow<LlmStreamEvent>
     */
    fun streamChat(request: LlmChatRequest): Flow<LlmStreamEvent> = callbackFlow {
        val requestBody = gson.toJson(request).toRequestBody(jsonMediaType)
        val httpRequest = Request.Builder()
            .url(llmStreamUrl)
            .post(requestBody)
            .header("Content-Type", "application/json")
            .header("Accept", "text/event-stream")
            .build()

        val call = okHttpClient.newCall(httpRequest)
        // execute() blocks, so it runs on Dispatchers.IO. It is launched in the callbackFlow's
        // scope, so cancelling the flow cancels this job.
        val job = launch(Dispatchers.IO) {
            val response: Response
            try {
                // call.cancel() from awaitClose makes a pending execute() or read throw
                // IOException, which ends up in the catch branches.
                response = call.execute()
            } catch (e: IOException) {
                trySend(LlmStreamEvent.Error("网络连接异常：${e.message.orEmpty()}"))
                close(e)
                return@launch
            }

            val responseCode = response.code
            val responseBody = response.body
            if (!response.isSuccessful) {
                // Reads the whole error body. A missing or blank body falls back to the HTTP
                // reason phrase, so a 500 with an empty body reports response.message.
                val errorBody = responseBody?.string()?.takeIf { it.isNotBlank() } ?: response.message
                // The second argument is true only when the status is 429.
                trySend(
                    LlmStreamEvent.Error(
                        "请求失败（$responseCode）：$errorBody",
                        responseCode == 429
                    )
                )
                response.close()
                close(IOException("HTTP $responseCode"))
                return@launch
            }

            if (responseBody == null) {
                trySend(LlmStreamEvent.Error("服务器未返回数据"))
                response.close()
                close(IOException("Empty response body"))
                return@launch
            }

            val source = responseBody.source()
            val buffer = Buffer()
            val parseBuffer = StringBuilder()

            try {
                var bytesRead: Long
                // Each read moves up to 8192 bytes into buffer. A read can end inside a multi-byte
                // character, so only the bytes up to the last newline (never part of a character)
                // are decoded and the rest waits for the next read. A frame can span several
                // reads, so text builds up in parseBuffer until complete frames are taken out.
                while (source.read(buffer, 8192L).also { bytesRead = it } != -1L) {
                    if (bytesRead > 0) {
                        // decodable ends just past the last newline in the buffer. For
                        // "ab\ncd\nef" the newlines sit at 2 and 5, so decodable is 6 and "ef"
                        // stays buffered.
                        var decodable = 0L
                        var newline = buffer.indexOf('\n'.code.toByte())
                        while (newline != -1L) { decodable = newline + 1; newline = buffer.indexOf('\n'.code.toByte(), decodable) }
                        // readUtf8 removes the decoded bytes from buffer. With no newline yet,
                        // decodable is 0 and nothing is appended.
                        parseBuffer.append(buffer.readUtf8(decodable))
                        val shouldContinue = consumePendingEvents(parseBuffer)
                        // After end or error, the loop stops reading and falls through to the
                        // normal close(), so the channel ends without an exception.
                        if (!shouldContinue) break
                    }
                }
                // 流正常结束（无 end 事件但连接关闭）
                close()
            } catch (e: IOException) {
                trySend(LlmStreamEvent.Error("读取流式响应失败：${e.message.orEmpty()}"))
                close(e)
            } finally {
                // Runs on every exit path, including cancellation, so the connection is always
                // released.
                responseBody.close()
                response.close()
            }
        }

        // Suspends until the job closes the channel or the collector cancels. Cancelling the call
        // unblocks a read that is waiting on the network.
        awaitClose {
            call.cancel()
            job.cancel()
        }
    }

    /**
     * 从 [parseBuffer] 中切出完整的 SSE 事件并逐个处理。
     *
     * @return true 表示继续读取，false 表示已终止（end/error）
     */

    private fun ProducerScope<LlmStreamEvent>.consumePendingEvents(parseBuffer: StringBuilder): Boolean {
        // Frames are handled in order. The first one that asks to stop ends processing, and later
        // frames from the same batch are not handled.
        val blocks = SseEventFramer.extractCompleteFrames(parseBuffer)
        for (block in blocks) {
            val shouldStop = handleRawEvent(block)
            if (shouldStop) return false
        }
        return true
    }

    /**
     * 处理一段原始 SSE 文本（含 event 行和 data 行）。
     * @return true 终止，false 继续读取
     */
    private fun ProducerScope<LlmStreamEvent>.handleRawEvent(rawEvent: String): Boolean {
        val parsedEvent = parseSseEvent(rawEvent)
        return handleParsedEvent(parsedEvent.eventType, parsedEvent.dataPayload)
    }

    /**
     * Returns true only for end and error. The conversation branch uses trySend, which does not
     * wait for channel space. The other branches use trySendBlocking, which blocks this IO thread
     * until the collector makes room.
     */
    private fun ProducerScope<LlmStreamEvent>.handleParsedEvent(eventType: String, dataPayload: String?): Boolean {
        return when (eventType) {
            "conversation" -> {
                val payload = dataPayload?.let { payload ->
                    runCatching {
                        gson.fromJson(payload, StreamConversationPayload::class.java)
                    }.getOrNull()
                }
                // Emits only a non-blank id. Malformed JSON, missing data or a missing
                // conversation_id emits nothing.
                payload?.conversationId
                    ?.takeIf { it.isNotBlank() }
                    ?.let { trySend(LlmStreamEvent.Conversation(it)) }
                false
            }

            "message" -> {
                val payload = dataPayload?.let { payload ->
                    runCatching {
                        gson.fromJson(payload, StreamMessagePayload::class.java)
                    }.getOrNull()
                }
                val content = payload?.content
                // A chunk with reasoning but null content is skipped entirely.
                if (content != null) {
                    trySendBlocking(LlmStreamEvent.MessageChunk(content, payload.reasoning))
                }
                false
            }

            "end" -> {
                trySendBlocking(LlmStreamEvent.End)
                true
            }

            "error" -> {
                // Missing data, unparsable JSON or a null message all fall back to the same fixed
                // unknown-error text.
                val errorMessage = dataPayload?.let { payload ->
                    runCatching {
                        gson.fromJson(payload, StreamErrorPayload::class.java)
                    }.getOrNull()?.message ?: "未知错误"
                } ?: "未知错误"
                trySendBlocking(LlmStreamEvent.Error(errorMessage))
                true
            }

            else -> {
                // 未知事件类型，静默跳过
                false
            }
        }
    }

    /**
     * 从原始 SSE 文本块中提取 event 类型和 data JSON 值。
     *
     * SSE 块格式示例：
     * ```
     * event: message
     * data: {"content": "你好"}
     * ```
     */
    private fun parseSseEvent(rawEvent: String): SseEvent {
        // A block without an event line is treated as a message.
        var eventType = DEFAULT_EVENT_TYPE
        val dataLines = mutableListOf<String>()
        for (line in rawEvent.lineSequence()) {
            when {
                line.startsWith("event:") -> {
                    // A bare "event:" keeps the default. If a block has several event lines, the
                    // last one wins.
                    eventType = line.substringAfter("event:").trim().ifEmpty { DEFAULT_EVENT_TYPE }
                }

                // Each data line is trimmed on both sides, and all other line kinds are ignored.
                // "data: a" followed by "data: b" yields "a\nb".
                line.startsWith("data:") -> dataLines.add(line.substringAfter("data:").trim())
            }
        }
        // A payload that is empty or whitespace-only becomes null, which the handlers treat as
        // absent data.
        return SseEvent(
            eventType = eventType,
            dataPayload = dataLines.joinToString("\n").takeIf { it.isNotBlank() }
        )
    }

    private data class SseEvent(
        val eventType: String,
        val dataPayload: String?
    )

    /**
     * Every field defaults to null, so Gson leaves missing JSON keys as null instead of failing.
     */
    private data class StreamMessagePayload(
        val content: String? = null,
        val reasoning: String? = null
    )

    private data class StreamConversationPayload(
        @SerializedName("conversation_id") val conversationId: String? = null
    )

    private data class StreamErrorPayload(
        val message: String? = null
    )

    private companion object {
        const val DEFAULT_EVENT_TYPE = "message"
    }
}
