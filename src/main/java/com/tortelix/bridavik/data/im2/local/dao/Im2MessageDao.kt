package com.tortelix.bridavik.data.im2.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity
import kotlinx.coroutines.flow.Flow

/**
 * IM2 消息本地数据访问。
 */
@Dao
interface Im2MessageDao {

    /**
     * 写入或覆盖单条消息。
     *
     * @param message 消息实体。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(message: Im2MessageEntity)

    /**
     * 插入新消息，已存在则忽略。
     *
     * @param message 消息实体。
     * @return 插入成功时返回行 ID，冲突忽略返回 `-1`。
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(message: Im2MessageEntity): Long

    /**
     * 插入一组新消息，已存在的消息保持不变。
     *
     * @param messages 消息实体列表。
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnoreAll(messages: List<Im2MessageEntity>)

    /**
     * 观察会话最新消息快照，取最新 50 条并按展示顺序返回。
     *
     * @param conversationId 会话 ID。
     */
    @Query(
        "SELECT * FROM (" +
            "SELECT * FROM im2_messages " +
            "WHERE conversationId = :conversationId " +
            "ORDER BY seq DESC LIMIT 50" +
            ") ORDER BY seq ASC"
    )
    /**
     * The inner query takes the 50 highest seq values and the outer query flips them back to
     * ascending, so the list ends with the newest message. Room re-emits whenever im2_messages
     * changes.
     */
    fun observeLatestMessages(
        conversationId: String
    ): Flow<List<Im2MessageEntity>>

    /**
     * 查询会话最新本地消息。
     *
     * @param conversationId 会话 ID。
     * @param limit 查询数量。
     */
    @Query(
        "SELECT * FROM (" +
            "SELECT * FROM im2_messages " +
            "WHERE conversationId = :conversationId " +
            "ORDER BY seq DESC LIMIT :limit" +
            ") ORDER BY seq ASC"
    )
    /**
     * Same newest-then-ascending shape with a caller-chosen limit; a limit of 0 returns an empty
     * list.
     */
    suspend fun getLatestMessages(
        conversationId: String,
        limit: Int = 50
    ): List<Im2MessageEntity>

    /**
     * 查询指定 seq 之前的本地消息。
     *
     * @param conversationId 会话 ID。
     * @param seq 游标 seq。
     * @param limit 查询数量。
     */
    @Query(
        "SELECT * FROM (" +
            "SELECT * FROM im2_messages " +
            "WHERE conversationId = :conversationId AND seq < :seq " +
            "ORDER BY seq DESC LIMIT :limit" +
            ") ORDER BY seq ASC"
    )
    /**
     * The comparison is strict, so the cursor row is excluded. Passing the oldest loaded seq
     * yields the next older page, in ascending order.
     */
    suspend fun getMessagesBefore(
        conversationId: String,
        seq: Long,
        limit: Int = 50
    ): List<Im2MessageEntity>

    /**
     * 查询会话当前最老的一条消息。
     */
    @Query(
        "SELECT * FROM im2_messages " +
            "WHERE conversationId = :conversationId " +
            "ORDER BY seq ASC LIMIT 1"
    )
    suspend fun getOldestMessage(conversationId: String): Im2MessageEntity?

    /**
     * 统计会话消息条数。
     */
    @Query("SELECT COUNT(*) FROM im2_messages WHERE conversationId = :conversationId")
    suspend fun getMessageCountForConversation(conversationId: String): Int

    /**
     * 删除会话旧消息，只保留最新 N 条。
     */
    @Query(
        "DELETE FROM im2_messages WHERE conversationId = :conversationId " +
            "AND seq NOT IN (" +
            "SELECT seq FROM im2_messages " +
            "WHERE conversationId = :conversationId " +
            "ORDER BY seq DESC LIMIT :keep" +
            ")"
    )
    /**
     * Rows whose seq is not among the newest keep values are deleted. keep = 0 empties the
     * conversation, and a negative keep means no limit in SQLite, so nothing is deleted.
     */
    suspend fun pruneConversationMessages(
        conversationId: String,
        keep: Int
    )

    /**
     * 删除会话发生唯一冲突的旧消息。
     */
    @Query(
        "DELETE FROM im2_messages WHERE conversationId = :conversationId " +
            "AND seq = :seq AND messageId != :messageId"
    )
    /**
     * Clears any row holding this seq under another messageId, so that messageId can then be
     * written at that seq without hitting the unique (conversationId, seq) index.
     */
    suspend fun deleteConflictingMessage(
        conversationId: String,
        seq: Long,
        messageId: String
    )

    /**
     * 按 clientMsgId 查询消息。
     *
     * @param clientMsgId 客户端消息 ID。
     */
    @Query("SELECT * FROM im2_messages WHERE clientMsgId = :clientMsgId LIMIT 1")
    suspend fun getByClientMsgId(clientMsgId: String): Im2MessageEntity?

    /**
     * 根据 sendAck 更新乐观消息。
     *
     * @param clientMsgId 客户端消息 ID。
     * @param messageId 服务端消息 ID。
     * @param status 服务端状态。
     * @param seq 服务端序号。
     * @param createdAt 创建时间戳。
     */
    @Query(
        "UPDATE im2_messages SET messageId = :messageId, status = :status, " +
            "seq = COALESCE(:seq, seq), createdAt = :createdAt " +
            "WHERE clientMsgId = :clientMsgId"
    )
    /**
     * A null messageId or seq keeps the stored one. A non-null seq that another row in the
     * conversation already uses fails the unique index.
     */
    suspend fun updateSendAck(
        clientMsgId: String,
        status: String,
        messageId: String?,
        seq: Long?,
        createdAt: Long
    )

    /**
     * 根据消息事件更新本地消息状态与内容。
     */
    @Query(
        "UPDATE im2_messages SET status = :status, contentJson = :contentJson " +
            "WHERE messageId = :messageId"
    )
    /**
     * Matches by messageId only, so it changes nothing if no row has that messageId yet.
     */
    suspend fun updateMessageByEvent(
        messageId: String,
        status: String?,
        contentJson: String?,
        updatedAt: Long
    )

    /**
     * 删除待删除的乐观消息。
     */
    @Query("DELETE FROM im2_messages WHERE clientMsgId = :clientMsgId")
    suspend fun deleteByClientMsgId(clientMsgId: String)
}
