/*
 * Builds and checks the SQLite schema for the IM cache: a conversations table keyed by
 * conversation_id and a messages table keyed by message_id, with a unique index on
 * (conversation_id, seq) and a lookup index on client_msg_id. The column lists in the companion
 * produce both the CREATE statements and the expected shapes that onValidateSchema compares
 * against the real tables, so a column edit reaches both. The open delegate creates the tables,
 * stores the identity hash and starts invalidation tracking on each open. The two DAOs are built
 * lazily and then reused.
 */
package com.tortelix.bridavik.data.im2.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao_Impl
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao_Impl
import kotlin.reflect.KClass

/**
 * Room implementation of Im2Database (schema version 4): the conversation list and the messages,
 * both with snake_case columns. Each DAO is built on first use through Im2DatabaseProvider.
 */
class Im2Database_Impl : Im2Database() {
    /**
     * lazy runs the provider at most once, on the first messageDao() call, and every later call
     * gets that same instance; the Lazy<*> type is why the accessors cast the value back.
     */
    private val _messageDao = lazy(Im2DatabaseProvider(this, 0)) as Lazy<*>

    private val _conversationDao = lazy(Im2DatabaseProvider(this, 1)) as Lazy<*>

    override fun messageDao(): Im2MessageDao = _messageDao.value as Im2MessageDao

    override fun conversationDao(): Im2ConversationDao = _conversationDao.value as Im2ConversationDao

    /**
     * Version 4 and IDENTITY_HASH are what Room checks against the stored database to decide
     * whether to create, migrate or reject it; the same hash fills both identity arguments.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(4, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // Both tables are created before the two indexes on im2_messages, which need that
            // table to exist, and IF NOT EXISTS makes a rerun harmless.
            connection.execSQL(CREATE_CONVERSATIONS)
            connection.execSQL(CREATE_MESSAGES)
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im2_messages_conversation_id_seq` ON `im2_messages` (`conversation_id`, `seq`)")
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_im2_messages_client_msg_id` ON `im2_messages` (`client_msg_id`)")
            // The row with id 42 records IDENTITY_HASH, so later opens can compare it with this
            // delegate's hash; any schema change therefore needs a new hash constant.
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        // SQLite drops a table's indexes together with the table, so no DROP INDEX statements are
        // needed.
        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `im2_conversations`")
            connection.execSQL("DROP TABLE IF EXISTS `im2_messages`")
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // Starts tracking changes to the two tables on this connection, which is what lets
            // createFlow observers in the DAOs re-run their queries after writes.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Removes any full-text-search content sync triggers before a migration changes the
            // schema.
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            val conversations = linkedMapOf<String, TableInfo.Column>()
            for ((name, type, notNull) in CONVERSATION_COLUMNS) {
                // Only the id column gets primary-key position 1 and every other column gets 0; no
                // column has a default, which matches the CREATE statement built from the same
                // list.
                conversations[name] = TableInfo.Column(name, type, notNull, if (name == "conversation_id") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
            }
            val expectedConversations = TableInfo("im2_conversations", conversations, emptySet(), emptySet())
            val foundConversations = TableInfo.read(connection, "im2_conversations")
            // A mismatch returns at once with both shapes in the message, so im2_messages is only
            // checked once im2_conversations passes.
            if (expectedConversations != foundConversations) {
                return ValidationResult(false, "im2_conversations(com.tortelix.bridavik.data.im2.local.entity.Im2ConversationEntity).\n" +
                    " Expected:\n$expectedConversations\n Found:\n$foundConversations")
            }
            val messages = linkedMapOf<String, TableInfo.Column>()
            for ((name, type, notNull) in MESSAGE_COLUMNS) {
                messages[name] = TableInfo.Column(name, type, notNull, if (name == "message_id") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
            }
            // These entries must match the CREATE INDEX statements above by name, uniqueness,
            // column list and order, or validation fails on a database this delegate created
            // itself.
            val indices = setOf(
                TableInfo.Index("index_im2_messages_conversation_id_seq", true, listOf("conversation_id", "seq"), listOf("ASC", "ASC")),
                TableInfo.Index("index_im2_messages_client_msg_id", false, listOf("client_msg_id"), listOf("ASC")),
            )
            val expectedMessages = TableInfo("im2_messages", messages, emptySet(), indices)
            val foundMessages = TableInfo.read(connection, "im2_messages")
            if (expectedMessages != foundMessages) {
                return ValidationResult(false, "im2_messages(com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity).\n" +
                    " Expected:\n$expectedMessages\n Found:\n$foundMessages")
            }
            return ValidationResult(true, null)
        }
    }

    /**
     * The two empty maps mean no shadow tables and no views; only these two table names can be
     * invalidated.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "im2_conversations", "im2_messages")

    override fun clearAllTables() {
        // Deletes all rows from both tables; false requests no foreign-key handling, which fits
        // the empty foreign-key sets used in validation.
        super.performClear(false, "im2_conversations", "im2_messages")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        Im2MessageDao::class to Im2MessageDao_Impl.getRequiredConverters(),
        Im2ConversationDao::class to Im2ConversationDao_Impl.getRequiredConverters(),
    )

    companion object {
        private const val IDENTITY_HASH = "6c0e8f6f1b2f4d1c9a7e3b5d2f4a6c81"

        // Each Triple is column name, SQL type and NOT NULL; conversation_id must keep that exact
        // name, because the PRIMARY KEY clause and the primary-key position check both use it.
        private val CONVERSATION_COLUMNS = listOf(
            Triple("conversation_id", "TEXT", true), Triple("name", "TEXT", true), Triple("avatar_thumbnails_json", "TEXT", true),
            Triple("latest_seq", "INTEGER", true), Triple("my_read_seq", "INTEGER", true), Triple("unread_count", "INTEGER", true),
            Triple("has_mention_me", "INTEGER", true), Triple("has_mention_all", "INTEGER", true), Triple("last_msg_preview", "TEXT", false),
            Triple("last_msg_sender", "TEXT", false), Triple("last_msg_at", "INTEGER", false), Triple("is_pinned", "INTEGER", true),
            Triple("pinned_at", "INTEGER", false), Triple("is_muted", "INTEGER", true), Triple("mute_until", "INTEGER", false),
            Triple("is_joined", "INTEGER", true), Triple("updated_at", "INTEGER", true), Triple("member_count", "INTEGER", true),
            Triple("max_members", "INTEGER", true), Triple("category", "TEXT", true), Triple("is_official", "INTEGER", true),
        )

        private val MESSAGE_COLUMNS = listOf(
            Triple("message_id", "TEXT", true), Triple("conversation_id", "TEXT", true), Triple("seq", "INTEGER", true),
            Triple("payload_type", "TEXT", true), Triple("sender_json", "TEXT", false), Triple("content_json", "TEXT", false),
            Triple("status", "TEXT", false), Triple("client_msg_id", "TEXT", false), Triple("created_at", "INTEGER", true),
            Triple("updated_at", "INTEGER", false),
        )

        // Each Triple becomes one column definition, for example ("name", "TEXT", true) gives
        // `name` TEXT NOT NULL and ("last_msg_preview", "TEXT", false) gives `last_msg_preview`
        // TEXT.
        private val CREATE_CONVERSATIONS = "CREATE TABLE IF NOT EXISTS `im2_conversations` (" +
            CONVERSATION_COLUMNS.joinToString(", ") { (name, type, notNull) -> "`$name` $type${if (notNull) " NOT NULL" else ""}" } +
            ", PRIMARY KEY(`conversation_id`))"

        private val CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS `im2_messages` (" +
            MESSAGE_COLUMNS.joinToString(", ") { (name, type, notNull) -> "`$name` $type${if (notNull) " NOT NULL" else ""}" } +
            ", PRIMARY KEY(`message_id`))"

        // Each call builds a new DAO bound to the given database, while messageDao() and
        // conversationDao() keep a single instance each through their lazy fields.
        @JvmStatic
        fun createMessageDao(database: Im2Database_Impl): Im2MessageDao_Impl = Im2MessageDao_Impl(database)

        @JvmStatic
        fun createConversationDao(database: Im2Database_Impl): Im2ConversationDao_Impl = Im2ConversationDao_Impl(database)
    }
}
