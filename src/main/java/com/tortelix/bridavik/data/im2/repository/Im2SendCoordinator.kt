/*
 * Sends text messages optimistically. A local row with status "sending" and a tentative seq is
 * inserted first. The message then goes over the realtime gateway, and if no ack arrives, over
 * HTTP. A successful ack rewrites the row to "sent" with the server's messageId, seq and
 * createdAt, inside a transaction that first deletes any other row at that seq, while an HTTP
 * failure marks the row "failed". The clientMsgId ties the local row to each of these steps and is
 * also the HTTP idempotency key.
 */
package com.tortelix.bridavik.data.im2.repository

import android.util.Log
import androidx.room.withTransaction
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao
import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.dto.Im2SendContentDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SendMessageRequestDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsContentDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2WsSendAckDataDto
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.TimeoutCancellationException

@Singleton
class Im2SendCoordinator @Inject constructor(
    private val im2Api: Im2Api,
    private val im2Database: Im2Database,
    private val conversationDao: Im2ConversationDao,
    private val messageDao: Im2MessageDao,
    private val realtimeGateway: Im2RealtimeGateway,
    private val localSenderProvider: Im2LocalSenderProvider
) {
    /**
     * Serializes the sender and content into the stored JSON columns, and parses content back when
     * retrySend rebuilds a message.
     */
    private val gson = Gson()

    // ── Private helpers ───────────────────────────────────────────────────────

    private suspend fun buildOptimisticMessageEntity(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Im2MessageEntity {
        val now = System.currentTimeMillis()
        // The optimistic row's id is derived from the client id, so clientMsgId "abc" gives
        // "local_abc"; later updates find the row by clientMsgId, not by this id.
        val localMessageId = "local_$clientMsgId"
        // Derive tentative seq from the most recent local message, falling back to the conversation's latest seq
        val latestSeq = messageDao.getLatestMessages(conversationId, 1).firstOrNull()?.seq
            ?: conversationDao.getLatestSeq(conversationId)?.toLong() ?: 0L
        // If the latest local seq is 41, the tentative seq is 42; with no messages and no
        // conversation seq it is 1.
        val tentativeSeq = latestSeq + 1L

        // The row is stored as "text" with status "sending", and updatedAt is left null until an
        // ack or failure update touches it.
        return Im2MessageEntity(
            messageId = localMessageId,
            conversationId = conversationId,
            seq = tentativeSeq,
            payloadType = "text",
            senderJson = gson.toJson(localSenderProvider.getSender()),
            contentJson = gson.toJson(
                Im2WsContentDto(
                    text,
                    null,
                    null,
                    mentions,
                    replyTo = replyTo
                )
            ),
            status = "sending",
            clientMsgId = clientMsgId,
            createdAt = now,
            updatedAt = null
        )
    }

    /**
     * DB errors are only logged here, so the caller's failure result carries the send error rather
     * than a storage error.
     */
    private suspend fun markMessageFailed(clientMsgId: String) {
        runCatching {
            messageDao.updateSendAck(
                clientMsgId = clientMsgId,
                status = "failed",
                messageId = null,
                seq = null,
                createdAt = System.currentTimeMillis()
            )
        }.onFailure { error ->
            Log.e("IM2_PERF", "[SEND] failed to update DB status to failed", error)
        }
    }

    private suspend fun applyAckToDb(
        conversationId: String,
        clientMsgId: String,
        ack: Im2WsSendAckDataDto
    ) {
        runCatching {
            // The delete and the update run in one transaction, so the ack's seq is freed and
            // claimed together or not at all.
            im2Database.withTransaction {
                // Remove any other local row already holding the server-assigned seq
                ack.seq?.let { serverSeq ->
                    messageDao.deleteConflictingMessage(
                        conversationId = conversationId,
                        seq = serverSeq,
                        messageId = clientMsgId
                    )
                }
                // When the ack has no createdAt, the local clock at ack time stands in for it.
                messageDao.updateSendAck(
                    clientMsgId = clientMsgId,
                    status = "sent",
                    messageId = ack.messageId,
                    seq = ack.seq,
                    createdAt = ack.createdAt ?: System.currentTimeMillis()
                )
            }
        }.onFailure { error ->
            Log.e("IM2_PERF", "[SEND] failed to update DB after WS ack", error)
        }
    }

    // Sends over HTTP when no WebSocket ack was received
    private suspend fun runHttpFallback(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Result<Unit> {
        // The onFailure branch returns from runHttpFallback itself, so an exception marks the row
        // failed and ends the method with that error.
        val httpResult = runCatching {
            im2Api.sendMessage(
                conversationId = conversationId,
                idempotencyKey = clientMsgId,
                body = Im2SendMessageRequestDto(
                    clientMsgId = clientMsgId,
                    content = Im2SendContentDto(text = text, mentions = mentions, replyTo = replyTo)
                )
            )
        }.fold(
            onSuccess = { it },
            onFailure = { error ->
                Log.e("IM2_PERF", "[SEND] HTTP request threw exception", error)
                markMessageFailed(clientMsgId)
                return Result.failure(error)
            }
        )

        // A non-2xx response also marks the row failed; a 500 with message "Internal Server Error"
        // yields "HTTP 500: Internal Server Error".
        if (!httpResult.isSuccessful) {
            markMessageFailed(clientMsgId)
            return Result.failure(
                Exception("HTTP ${httpResult.code()}: ${httpResult.message()}")
            )
        }

        // The body or its data may be null; the row is then still marked sent, with null messageId
        // and seq passed to updateSendAck.
        val responseData = httpResult.body()?.data
        runCatching {
            im2Database.withTransaction {
                responseData?.seq?.let { serverSeq ->
                    messageDao.deleteConflictingMessage(
                        conversationId = conversationId,
                        seq = serverSeq,
                        messageId = clientMsgId
                    )
                }
                messageDao.updateSendAck(
                    clientMsgId = clientMsgId,
                    status = "sent",
                    messageId = responseData?.messageId,
                    seq = responseData?.seq,
                    createdAt = responseData?.createdAt ?: System.currentTimeMillis()
                )
            }
        }.onFailure { error ->
            Log.e("IM2_PERF", "[SEND] failed to update DB after HTTP success", error)
        }
        // Success is reported once HTTP succeeded, even if the DB update above failed and was only
        // logged.
        return Result.success(Unit)
    }

    /**
     * The optimistic insert must succeed before anything is sent; if it fails, no network call is
     * made.
     */
    private suspend fun runSendFlow(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Result<Unit> {
        val optimisticEntity = buildOptimisticMessageEntity(conversationId, text, clientMsgId, mentions, replyTo)

        val insertResult = runCatching {
            messageDao.upsert(optimisticEntity)
        }
        if (insertResult.isFailure) {
            Log.e("IM2_PERF", "[SEND] failed to insert optimistic message", insertResult.exceptionOrNull())
            return Result.failure(
                insertResult.exceptionOrNull() ?: Exception("Insert optimistic message failed")
            )
        }

        // A null ack, or none within the gateway's timeout (a send the server refuses gets an error
        // frame, not an ack), means the WebSocket gave none, so the already inserted row is settled
        // by the HTTP path instead.
        val wsAck = try {
            // Only a timeout is turned into null; any other exception from the gateway propagates
            // to the caller of runSendFlow.
            realtimeGateway.awaitSendAck(conversationId, text, clientMsgId, mentions, replyTo)
        } catch (e: TimeoutCancellationException) {
            null
        }

        return if (wsAck != null) {
            // The WebSocket path reports success even when applying the ack to the DB fails,
            // because applyAckToDb only logs that error.
            applyAckToDb(conversationId, clientMsgId, wsAck)
            Result.success(Unit)
        } else {
            // HTTP reuses the same clientMsgId, so its update lands on the same optimistic row.
            runHttpFallback(conversationId, text, clientMsgId, mentions, replyTo)
        }
    }

    // ── Public API ────────────────────────────────────────────────────────────

    private companion object { const val TAG = "IM2_PERF" }

    /**
     * The failed message is resent as a new message under newClientMsgId, with its text, mentions
     * and replyTo read back from the stored content JSON.
     */
    suspend fun retrySend(
        conversationId: String,
        clientMsgId: String,
        newClientMsgId: String
    ): Result<Unit> {
        // When no row matches clientMsgId, nothing is deleted or sent.
        val existingMessage = messageDao.getByClientMsgId(clientMsgId)
            ?: return Result.failure(Exception("Message not found"))

        // The old row is removed before resending, so afterwards only the row for newClientMsgId
        // remains, whatever the outcome.
        messageDao.deleteByClientMsgId(clientMsgId)

        // If the stored content JSON fails to parse, dto is null and the resend goes out without
        // mentions or replyTo.
        val dto = runCatching {
            gson.fromJson(existingMessage.contentJson, Im2WsContentDto::class.java)
        }.getOrNull()
        val text = dto?.text ?: ""
        return runSendFlow(conversationId, text, newClientMsgId, dto?.mentions, dto?.replyTo)
    }

    suspend fun sendText(
        conversationId: String,
        text: String,
        clientMsgId: String,
        mentions: List<String>? = null,
        replyTo: String? = null
    ): Result<Unit> {
        // Does the same as a retry, minus the lookup and deletion of an earlier row.
        return runSendFlow(conversationId, text, clientMsgId, mentions, replyTo)
    }
}
