/*
 * Pages a conversation's messages between the remote API and the local Room store. It fetches the
 * latest page, the page after a seq, or the page before a seq, drops entries that fail mapping or
 * fall outside the requested seq bound, and writes the rest in one transaction. Each of the three
 * fetch paths runs through its own SuspendSingleFlight, keyed by a data class that holds the exact
 * request parameters. Local window reads go straight to the DAOs, and observeMessages turns the
 * DAO's live query into domain messages, reusing earlier decodes. Pruning and realtime
 * subscription only wrap their calls so that failures come back as Result values.
 */
package com.tortelix.bridavik.data.im2.repository

import android.util.Log
import androidx.room.withTransaction
import com.tortelix.bridavik.data.im2.local.Im2Database
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao
import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity
import com.tortelix.bridavik.data.im2.mapper.toDomain
import com.tortelix.bridavik.data.im2.mapper.toEntity
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.dto.Im2FetchMessagesResponseDto
import com.tortelix.bridavik.domain.im2.model.Im2HistoryLoadResult
import com.tortelix.bridavik.domain.im2.model.Im2LocalMessageWindow
import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.utils.concurrency.SuspendSingleFlight
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

@Singleton
class Im2MessagePager @Inject constructor(
    private val im2Api: Im2Api,
    private val im2Database: Im2Database,
    private val conversationDao: Im2ConversationDao,
    private val messageDao: Im2MessageDao,
    private val realtimeGateway: Im2RealtimeGateway
) {
    /**
     * These are keys for the single-flight runners; as data classes they compare by value, so
     * calls with the same conversation, seq and limit produce equal keys, and any differing field
     * gives a distinct key.
     */
    data class LatestWindow(val conversationId: String, val limit: Int)
    data class AfterWindow(val conversationId: String, val afterSeq: Long, val limit: Int)
    data class BeforeWindow(val conversationId: String, val beforeSeq: Long, val limit: Int)
    /**
     * Keeps the entity a message was decoded from, so observeMessages can tell whether a cached
     * decode still matches the current row.
     */
    data class DecodedMessage(
        val source: Im2MessageEntity,
        val message: Im2Message
    )

    /**
     * There is one runner per paging direction, each with its own key and result type, so latest,
     * after and before requests never share a key.
     */
    private val latestSingleFlight = SuspendSingleFlight<LatestWindow, Result<Int>>()
    private val afterSingleFlight = SuspendSingleFlight<AfterWindow, Result<Int>>()
    private val beforeSingleFlight = SuspendSingleFlight<BeforeWindow, Result<Im2HistoryLoadResult>>()

    /**
     * Uses the seq of the newest stored message first, then what conversationDao.getLatestSeq
     * returns, then 0; for example, no stored messages and a stored conversation seq of 42 gives
     * 42.
     */
    suspend fun getLocalLatestSeq(
        conversationId: String
    ): Long {
        return messageDao.getLatestMessages(
            conversationId,
            1
        ).firstOrNull()?.seq
            ?: conversationDao.getLatestSeq(conversationId)
            ?: 0L
    }

    suspend fun getLocalMessageWindowInfo(
        conversationId: String
    ): Im2LocalMessageWindow {
        val latest = messageDao.getLatestMessages(
            conversationId,
            1
        ).firstOrNull()
        val oldest = messageDao.getOldestMessage(conversationId)
        // For an empty conversation, hasMessages is false and both seqs are 0, so callers must check
        // hasMessages before trusting the seqs.
        return Im2LocalMessageWindow(
            hasMessages = latest != null,
            latestSeq = latest?.seq ?: 0L,
            oldestSeq = oldest?.seq ?: 0L,
            count = messageDao.getMessageCountForConversation(conversationId)
        )
    }

    /**
     * 加载指定 seq 之前的更早消息（向上翻页）。
     * 返回值不仅给出插入条数，还给出“服务端是否仍可能有更早消息”。
     */
    suspend fun loadHistoryBefore(
        conversationId: String,
        beforeSeq: Long,
        limit: Int
    ): Result<Im2HistoryLoadResult> {
        return beforeSingleFlight.run(
            BeforeWindow(
                conversationId = conversationId,
                beforeSeq = beforeSeq,
                limit = limit
            )
        ) {
            // runCatching turns anything thrown here, including the HTTP check inside
            // fetchHistoryBefore, into a failed Result.
            runCatching {
                val localMessages = messageDao.getMessagesBefore(
                    conversationId = conversationId,
                    seq = beforeSeq,
                    limit = limit
                )
                // 本地能直接补齐一整页时跳过网络
                if (localMessages.size >= limit) {
                    // Reports 0 inserted and hasMore true without asking the server, because
                    // nothing new was written.
                    return@runCatching Im2HistoryLoadResult(
                        insertedCount = 0,
                        hasMore = true
                    )
                }

                fetchHistoryBefore(
                    conversationId = conversationId,
                    beforeSeq = beforeSeq,
                    limit = limit
                )
            }
        }
    }

    private suspend fun fetchHistoryBefore(
        conversationId: String,
        beforeSeq: Long,
        limit: Int
    ): Im2HistoryLoadResult {
        val response = im2Api.fetchMessages(
            conversationId = conversationId,
            beforeSeq = beforeSeq,
            limit = limit
        )
        // check throws IllegalStateException carrying the HTTP code when the raw response is not
        // successful (outside 200..299).
        check(response.raw().isSuccessful) {
            "History fetch failed: ${response.raw().code}"
        }
        val payload = response.body()?.data
        // A null body, data or messages list yields an empty list; the filter keeps only seq
        // strictly below beforeSeq, so with beforeSeq 100, seqs 100 and 101 are dropped and 99 is
        // kept.
        val entities = payload
            ?.messages
            ?.mapNotNull { dto ->
                dto.toEntity()
            }
            ?.filter { entity ->
                entity.seq < beforeSeq
            }
            .orEmpty()
        insertMessages(
            messages = entities
        )
        // hasMore needs at least one surviving entity and an explicit server hasMore of true, so
        // an empty filtered page ends paging; insertedCount is the filtered list size, not a count
        // returned by the DAO.
        return Im2HistoryLoadResult(
            insertedCount = entities.size,
            hasMore = entities.isNotEmpty() && payload?.hasMore == true
        )
    }

    /**
     * 在事务中批量写入消息（忽略已存在的），空列表直接跳过。
     */
    private suspend fun insertMessages(
        messages: List<Im2MessageEntity>
    ) {
        if (messages.isNotEmpty()) {
            // The transaction applies the whole batch as one unit.
            im2Database.withTransaction {
                messageDao.insertIgnoreAll(
                    messages = messages
                )
            }
        }
    }

    /**
     * Used only by loadLatestMessages; unlike the before and after paths it applies no seq filter,
     * and errorPrefix becomes the start of the check failure message.
     */
    private suspend fun insertFetchedMessages(
        response: Response<Im2FetchMessagesResponseDto>,
        errorPrefix: String
    ): Result<Int> {
        return runCatching {
            check(response.raw().isSuccessful) {
                "$errorPrefix: ${response.raw().code}"
            }
            val messages = response.body()
                ?.data
                ?.messages
                ?.mapNotNull { dto ->
                    dto.toEntity()
                }
                .orEmpty()
            insertMessages(
                messages = messages
            )
            messages.size
        }
    }

    // 拉取最新一页消息。
    suspend fun loadLatestMessages(
        conversationId: String,
        limit: Int
    ): Result<Int> {
        return latestSingleFlight.run(
            LatestWindow(
                conversationId = conversationId,
                limit = limit
            )
        ) {
            runCatching {
                // No seq bound is passed, so this requests the server's latest page.
                val response = im2Api.fetchMessages(
                    conversationId = conversationId,
                    limit = limit
                )
                // getOrThrow rethrows the inner failure so the outer runCatching returns it
                // directly instead of a nested Result.
                insertFetchedMessages(
                    response = response,
                    errorPrefix = "Load latest messages failed"
                ).getOrThrow()
            }
        }
    }

    /**
     * 增量拉取指定 seq 之后的消息并写入本地。
     */
    suspend fun loadMessagesAfter(
        conversationId: String,
        afterSeq: Long,
        limit: Int
    ): Result<Int> {
        return afterSingleFlight.run(
            AfterWindow(
                conversationId = conversationId,
                afterSeq = afterSeq,
                limit = limit
            )
        ) {
            runCatching {
                val response = im2Api.fetchMessages(
                    conversationId = conversationId,
                    afterSeq = afterSeq,
                    limit = limit
                )
                check(response.raw().isSuccessful) {
                    "Load messages after failed: ${response.raw().code}"
                }
                // Keeps only seq strictly above afterSeq: with afterSeq 50, seq 50 is dropped and
                // 51 is kept.
                val messages = response.body()
                    ?.data
                    ?.messages
                    ?.mapNotNull { dto ->
                        dto.toEntity()
                    }
                    ?.filter { entity ->
                        entity.seq > afterSeq
                    }
                    .orEmpty()
                insertMessages(
                    messages = messages
                )
                messages.size
            }
        }
    }

    fun observeMessages(
        conversationId: String
    ): Flow<List<Im2Message>> {
        // previousCache lives inside the flow builder, so each collector gets its own cache
        // starting empty; flowOn runs the collection and the decoding on Dispatchers.Default.
        return flow {
            // 增量解码：按 messageId 复用上一轮的解码结果，
            // 只解码新增或内容有变化的消息。
            var previousCache: Map<String, DecodedMessage> = emptyMap()
            // distinctUntilChanged skips a list equal to the previous one, so unchanged query
            // results cause neither decoding nor emission.
            messageDao.observeLatestMessages(
                conversationId = conversationId
            ).distinctUntilChanged().collect { entities ->
                val nextCache = HashMap<String, DecodedMessage>(entities.size)
                val nextMessages = ArrayList<Im2Message>(entities.size)
                entities.forEach { entity ->
                    // 仅当 entity 与上一轮缓存的源 entity 相等时才复用解码结果。
                    val reused = previousCache[entity.messageId]
                        ?.takeIf { cached ->
                            cached.source == entity
                        }
                    val decoded = reused ?: DecodedMessage(
                        source = entity,
                        message = entity.toDomain()
                    )
                    nextCache[entity.messageId] = decoded
                    // 输出列表顺序跟随本轮 emission。
                    nextMessages += decoded.message
                }
                // 只缓存本轮仍存在的条目。
                previousCache = nextCache
                // Messages dropped from the query are left out of nextCache, so the cache never
                // grows beyond the current list.
                emit(nextMessages)
            }
        }.flowOn(Dispatchers.Default)
    }

    /**
     * 清理会话本地消息，保留上限为 500 条；失败时记录日志。
     */
    suspend fun pruneConversationMessages(conversationId: String): Result<Unit> {
        return runCatching {
            // 500 is the keep limit passed to the DAO; when this fails, the error is logged at
            // warn level and still returned as a failed Result.
            messageDao.pruneConversationMessages(conversationId, 500)
        }.onFailure { error ->
            Log.w(TAG, "pruneConversationMessages failed for $conversationId", error)
        }
    }

    suspend fun subscribeConversation(
        conversationId: String
    ): Result<Long> {
        return runCatching {
            // An acknowledgement without a latest seq becomes a failed Result via error(),
            // carrying an IllegalStateException.
            realtimeGateway.awaitSubscribeLatestSeq(conversationId)
                ?: error("subscribe_ack without latest_seq")
        }
    }

    private companion object {
        /**
         * This is the log tag used by the prune failure warning.
         */
        const val TAG = "IM2_PERF"
    }
}
