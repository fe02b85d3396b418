/*
 * Reads and writes the cached conversation rows through SQL on the Room database it is given.
 * Reads run read-only and writes run inside a transaction through performSuspending, while
 * observeConversations re-runs its query whenever im2_conversations is invalidated. Rows are
 * turned into entities by column name in toConversation, and inserts replace whole rows through
 * one shared adapter.
 */
package com.tortelix.bridavik.data.im2.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity
import com.tortelix.bridavik.database.dao.bindArgs
import com.tortelix.bridavik.database.dao.bool
import com.tortelix.bridavik.database.dao.execute
import com.tortelix.bridavik.database.dao.int
import com.tortelix.bridavik.database.dao.long
import com.tortelix.bridavik.database.dao.longOrNull
import com.tortelix.bridavik.database.dao.queryFirst
import com.tortelix.bridavik.database.dao.queryList
import com.tortelix.bridavik.database.dao.text
import com.tortelix.bridavik.database.dao.textOrNull
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Im2ConversationDao over im2_conversations (snake_case columns, one row per conversation_id).
 */
class Im2ConversationDao_Impl(
    private val __db: RoomDatabase,
) : Im2ConversationDao {
    /**
     * OR REPLACE swaps the whole row when conversation_id already exists, so every column must be
     * supplied; the 21 placeholders follow the column order above.
     */
    private val __insertAdapterOfIm2ConversationEntity = object : EntityInsertAdapter<Im2ConversationEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `im2_conversations` (`conversation_id`,`name`,`avatar_thumbnails_json`,`latest_seq`,`my_read_seq`,`unread_count`,`has_mention_me`,`has_mention_all`,`last_msg_preview`,`last_msg_sender`,`last_msg_at`,`is_pinned`,`pinned_at`,`is_muted`,`mute_until`,`is_joined`,`updated_at`,`member_count`,`max_members`,`category`,`is_official`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The values are bound by position, so this order must match the column list in
        // createQuery exactly.
        override fun bind(statement: SQLiteStatement, entity: Im2ConversationEntity) {
            statement.bindArgs(arrayOf(entity.conversationId, entity.name, entity.avatarThumbnailsJson, entity.latestSeq,
                entity.myReadSeq, entity.unreadCount, entity.hasMentionMe, entity.hasMentionAll, entity.lastMsgPreview,
                entity.lastMsgSender, entity.lastMsgAt, entity.isPinned, entity.pinnedAt, entity.isMuted, entity.muteUntil,
                entity.isJoined, entity.updatedAt, entity.memberCount, entity.maxMembers, entity.category, entity.isOfficial))
        }
    }

    /**
     * The arguments are read-only and no transaction; the nullable result covers an id with no
     * cached row.
     */
    override suspend fun getConversation(conversationId: String): Im2ConversationEntity? = performSuspending(__db, true, false) {
        it.queryFirst("SELECT * FROM im2_conversations WHERE conversation_id = ?", conversationId) { s -> s.toConversation() }
    }

    /**
     * Pinned rows come first, then the most recent activity, with last_msg_at falling back to
     * updated_at when it is null. For example, a pinned row with updated_at 500 sorts before an
     * unpinned row with last_msg_at 900, and an unpinned row with no last_msg_at sorts by its
     * updated_at.
     */
    override fun observeConversations(): Flow<List<Im2ConversationEntity>> = createFlow(__db, false, arrayOf("im2_conversations")) {
        it.queryList("SELECT * FROM im2_conversations ORDER BY is_pinned DESC, COALESCE(last_msg_at, updated_at) DESC") { s -> s.toConversation() }
    }

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter; the OrNull
     * readers are used exactly for the columns the schema allows to be NULL.
     */
    private fun SQLiteStatement.toConversation(): Im2ConversationEntity {
        val s = this
        return Im2ConversationEntity(
            conversationId = s.text("conversation_id"),
            name = s.text("name"),
            avatarThumbnailsJson = s.text("avatar_thumbnails_json"),
            latestSeq = s.long("latest_seq"),
            myReadSeq = s.long("my_read_seq"),
            unreadCount = s.int("unread_count"),
            hasMentionMe = s.bool("has_mention_me"),
            hasMentionAll = s.bool("has_mention_all"),
            lastMsgPreview = s.textOrNull("last_msg_preview"),
            lastMsgSender = s.textOrNull("last_msg_sender"),
            lastMsgAt = s.longOrNull("last_msg_at"),
            isPinned = s.bool("is_pinned"),
            pinnedAt = s.longOrNull("pinned_at"),
            isMuted = s.bool("is_muted"),
            muteUntil = s.longOrNull("mute_until"),
            isJoined = s.bool("is_joined"),
            updatedAt = s.long("updated_at"),
            memberCount = s.int("member_count"),
            maxMembers = s.int("max_members"),
            category = s.text("category"),
            isOfficial = s.bool("is_official"),
        )
    }

    /**
     * The whole list is written in one transaction, so observers see one invalidation and a
     * failure part-way leaves none of the rows.
     */
    override suspend fun upsertConversations(conversations: List<Im2ConversationEntity>) = performSuspending(__db, false, true) {
        __insertAdapterOfIm2ConversationEntity.insert(it, conversations)
    }

    /**
     * An unknown id updates nothing, and a known one keeps all its data except is_joined.
     */
    override suspend fun markConversationRemoved(conversationId: String) = performSuspending(__db, false, true) {
        it.execute("UPDATE im2_conversations SET is_joined = 0 WHERE conversation_id = ?", conversationId)
        // Ends the block with Unit so the function returns Unit and not the execute result.
        Unit
    }

    override suspend fun getLatestSeq(conversationId: String): Long? = performSuspending(__db, true, false) {
        // Index 0 is the single selected column, latest_seq.
        it.queryFirst("SELECT latest_seq FROM im2_conversations WHERE conversation_id = ?", conversationId) { s -> s.getLong(0) }
    }

    /**
     * The WHERE clause makes this one-way. With latest_seq 10 and my_read_seq 4, readSeq 7 sets
     * my_read_seq to 7 and unread_count to 3 and keeps any mention flags; readSeq 12 gives
     * unread_count 0 through MAX and clears both flags; readSeq 3 matches no row.
     */
    override suspend fun updateReadSeqMonotonic(conversationId: String, readSeq: Long) = performSuspending(__db, false, true) {
        // The arguments follow the placeholders in order: readSeq four times for the SET part,
        // then the id and readSeq for the WHERE part.
        it.execute("UPDATE im2_conversations SET my_read_seq = ?, unread_count = MAX(latest_seq - ?, 0), " +
            "has_mention_me = has_mention_me AND latest_seq > ?, has_mention_all = has_mention_all AND latest_seq > ? " +
            "WHERE conversation_id = ? AND my_read_seq < ?",
            readSeq, readSeq, readSeq, readSeq, conversationId, readSeq)
        Unit
    }

    companion object {
        /**
         * Every column is a plain string, number or flag, so no type converters are needed.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
