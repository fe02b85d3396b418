/*
 * Implements Im2MessageDao over a Room database for the im2_messages table. Each public method
 * hands one SQL helper from the companion object to performSuspending, which supplies a
 * connection. Reads run read-only without a transaction, and writes run inside a transaction. Each
 * helper prepares a statement, binds arguments by placeholder position, steps through the result
 * and closes the statement in a finally block. Inserts go through two adapters that differ only in
 * what SQLite does on a conflict: skip the row or replace it. observeLatestMessages uses
 * createFlow instead, so its query reruns whenever im2_messages changes.
 */
package com.tortelix.bridavik.data.im2.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Its only state is the database and the two insert adapters; all message data lives in SQLite.
 */
public class Im2MessageDao_Impl(
  __db: RoomDatabase,
) : Im2MessageDao {
  /**
   * Passed to every performSuspending and createFlow call below.
   */
  private val __db: RoomDatabase

  /**
   * Writes with INSERT OR IGNORE and is used by insertIgnore and insertIgnoreAll.
   */
  private val __insertAdapterOfIm2MessageEntity: EntityInsertAdapter<Im2MessageEntity>

  /**
   * Writes with INSERT OR REPLACE and is used only by upsert.
   */
  private val __insertAdapterOfIm2MessageEntity_1: EntityInsertAdapter<Im2MessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfIm2MessageEntity = Im2MessageEntityInsertAdapter()
    this.__insertAdapterOfIm2MessageEntity_1 = Im2MessageEntityReplaceAdapter()
  }

  /**
   * The arguments false and true make this a write inside a transaction. The result is the new
   * row's rowid, or -1 when a constraint conflict made SQLite skip the row.
   */
  public override suspend fun insertIgnore(message: Im2MessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIm2MessageEntity.insertAndReturnId(_connection, message)
  }

  /**
   * All messages go in under one transaction. Conflicting rows are skipped one by one while the
   * rest are still inserted. An empty list writes nothing.
   */
  public override suspend fun insertIgnoreAll(messages: List<Im2MessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIm2MessageEntity.insert(_connection, messages)
  }

  /**
   * On a conflict, SQLite's REPLACE deletes the clashing rows and then inserts this one. Every
   * column therefore comes from message, and a null field here clears the old value instead of
   * keeping it.
   */
  public override suspend fun upsert(message: Im2MessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIm2MessageEntity_1.insert(_connection, message)
  }

  /**
   * The table name tells createFlow what to watch. The query reruns after any write to
   * im2_messages, including writes for other conversations. No LIMIT is applied, so each result
   * holds every row of the conversation, highest seq first.
   */
  public override fun observeLatestMessages(conversationId: String): Flow<List<Im2MessageEntity>> {
    return createFlow(__db, false, arrayOf("im2_messages")) { _connection -> Im2MessageDao_Impl.queryObserveLatestMessages(conversationId, _connection) }
  }

  /**
   * The arguments true and false make this a read-only call without a transaction. Rows come
   * newest first by seq: with seq 1..50 and limit 20 the result is 50..31. A limit of 0 gives an
   * empty list.
   */
  public override suspend fun getLatestMessages(conversationId: String, limit: Int): List<Im2MessageEntity> {
    return performSuspending(__db, true, false) { _connection -> Im2MessageDao_Impl.queryLatestMessages(conversationId, limit, _connection) }
  }

  /**
   * Pages backwards through history. Pass the smallest seq from the previous page. For example,
   * after a page of seq 50..31, seq = 31 returns 30 and below.
   */
  public override suspend fun getMessagesBefore(
    conversationId: String,
    seq: Long,
    limit: Int,
  ): List<Im2MessageEntity> {
    // The helper takes limit before seq, which is the reverse of this method. Inside it, the
    // binds still follow the placeholder order: seq second, limit third.
    return performSuspending(__db, true, false) { _connection -> Im2MessageDao_Impl.queryMessagesBefore(conversationId, limit, seq, _connection) }
  }

  /**
   * Searches by client_msg_id across all conversations and returns null when nothing matches.
   */
  public override suspend fun getByClientMsgId(clientMsgId: String): Im2MessageEntity? {
    return performSuspending(__db, true, false) { _connection -> Im2MessageDao_Impl.queryByClientMsgId(clientMsgId, _connection) }
  }

  /**
   * Applies a send acknowledgement to every row with clientMsgId. Status and updatedAt are
   * always written. messageId and seq are written only when non-null. No match is not an error.
   */
  public override suspend fun updateSendAck(
    clientMsgId: String,
    status: String,
    messageId: String?,
    seq: Long?,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    Im2MessageDao_Impl.queryUpdateSendAck(clientMsgId, messageId, seq, status, updatedAt, _connection)
  }

  /**
   * Matches on message_id, not client_msg_id. Unlike updateSendAck, a null status or contentJson
   * is written as NULL and clears the stored value. Every row with that message_id changes, and no
   * match changes nothing.
   */
  public override suspend fun updateMessageByEvent(
    messageId: String,
    status: String?,
    contentJson: String?,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    Im2MessageDao_Impl.queryUpdateMessageByEvent(messageId, status, contentJson, updatedAt, _connection)
  }

  /**
   * Oldest here means lowest seq. pruneConversationMessages orders by created_at instead, so the
   * two can disagree. Returns null for a conversation with no rows.
   */
  public override suspend fun getOldestMessage(conversationId: String): Im2MessageEntity? {
    return performSuspending(__db, true, false) { _connection -> Im2MessageDao_Impl.queryOldestMessage(conversationId, _connection) }
  }

  /**
   * Counts the conversation's rows and returns 0 when it has none.
   */
  public override suspend fun getMessageCountForConversation(conversationId: String): Int {
    return performSuspending(__db, true, false) { _connection -> Im2MessageDao_Impl.queryMessageCount(conversationId, _connection) }
  }

  /**
   * Deletes rows of the conversation at this seq unless they carry this clientMsgId, and rows with
   * a null client_msg_id are deleted too. For example, take rows (seq 7, A), (seq 7, B) and (seq
   * 7, null) and call with 7 and A: the B and null rows go and A stays.
   */
  public override suspend fun deleteConflictingMessage(
    conversationId: String,
    seq: Long,
    clientMsgId: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    Im2MessageDao_Impl.queryDeleteConflictingMessage(conversationId, seq, clientMsgId, _connection)
  }

  /**
   * Removes every row with this client_msg_id in any conversation. No match deletes nothing.
   */
  public override suspend fun deleteByClientMsgId(clientMsgId: String): Unit = performSuspending(__db, false, true) { _connection ->
    Im2MessageDao_Impl.queryDeleteByClientMsgId(clientMsgId, _connection)
  }

  /**
   * Keeps the newest keep rows of one conversation by created_at and deletes the rest.
   * Other conversations are untouched.
   */
  public override suspend fun pruneConversationMessages(conversationId: String, keep: Int): Unit = performSuspending(__db, false, true) { _connection ->
    Im2MessageDao_Impl.queryPruneConversationMessages(conversationId, keep, _connection)
  }

  /**
   * Holds the SQL helpers. Each one uses the connection that performSuspending or createFlow
   * provides and never begins or ends a transaction itself.
   */
  public companion object {
    /**
     * No type converters are needed, because every entity field maps directly to a text or integer
     * column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Reads all rows of one conversation into a new list, ordered by seq descending. The list is
     * empty when no row matches.
     */
    private fun queryObserveLatestMessages(conversationId: String, _connection: SQLiteConnection): List<Im2MessageEntity> {
      val _sql: String = "\n        SELECT * FROM im2_messages \n        WHERE conversation_id = ? \n        ORDER BY seq DESC\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1, so the single ? takes index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        // Column positions are resolved by name once, before any row is read.
        // getColumnIndexOrThrow throws if the result lacks a column, so a renamed column fails
        // here rather than partway through the rows.
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfPayloadType: Int = getColumnIndexOrThrow(_stmt, "payload_type")
        val _columnIndexOfSenderJson: Int = getColumnIndexOrThrow(_stmt, "sender_json")
        val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "content_json")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfClientMsgId: Int = getColumnIndexOrThrow(_stmt, "client_msg_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<Im2MessageEntity> = ArrayList<Im2MessageEntity>()
        // step() moves to the next row and returns false after the last one.
        while (_stmt.step()) {
          val _item: Im2MessageEntity
          val _tmpMessageId: String
          // message_id, conversation_id, seq and payload_type are read without a null check,
          // matching their non-null types in the entity.
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpSeq: Long
          _tmpSeq = _stmt.getLong(_columnIndexOfSeq)
          val _tmpPayloadType: String
          _tmpPayloadType = _stmt.getText(_columnIndexOfPayloadType)
          // Each nullable column is tested with isNull first, so SQL NULL becomes Kotlin null
          // instead of being read as a value.
          val _tmpSenderJson: String?
          if (_stmt.isNull(_columnIndexOfSenderJson)) {
            _tmpSenderJson = null
          } else {
            _tmpSenderJson = _stmt.getText(_columnIndexOfSenderJson)
          }
          val _tmpContentJson: String?
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpClientMsgId: String?
          if (_stmt.isNull(_columnIndexOfClientMsgId)) {
            _tmpClientMsgId = null
          } else {
            _tmpClientMsgId = _stmt.getText(_columnIndexOfClientMsgId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          // Arguments are passed by position, so their order must match Im2MessageEntity's
          // constructor. Swapping two String arguments would still compile and would put data in
          // the wrong fields.
          _item = Im2MessageEntity(_tmpMessageId,_tmpConversationId,_tmpSeq,_tmpPayloadType,_tmpSenderJson,_tmpContentJson,_tmpStatus,_tmpClientMsgId,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }

    /**
     * Uses the same row mapping as queryObserveLatestMessages, with LIMIT as a second parameter.
     */
    private fun queryLatestMessages(
      conversationId: String,
      limit: Int,
      _connection: SQLiteConnection,
    ): List<Im2MessageEntity> {
      val _sql: String = "\n        SELECT * FROM im2_messages \n        WHERE conversation_id = ? \n        ORDER BY seq DESC \n        LIMIT ?\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 2
        // limit is widened to Long for bindLong. SQLite treats a negative LIMIT as no limit, so -1
        // returns every row of the conversation.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfPayloadType: Int = getColumnIndexOrThrow(_stmt, "payload_type")
        val _columnIndexOfSenderJson: Int = getColumnIndexOrThrow(_stmt, "sender_json")
        val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "content_json")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfClientMsgId: Int = getColumnIndexOrThrow(_stmt, "client_msg_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<Im2MessageEntity> = ArrayList<Im2MessageEntity>()
        while (_stmt.step()) {
          val _item: Im2MessageEntity
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpSeq: Long
          _tmpSeq = _stmt.getLong(_columnIndexOfSeq)
          val _tmpPayloadType: String
          _tmpPayloadType = _stmt.getText(_columnIndexOfPayloadType)
          val _tmpSenderJson: String?
          if (_stmt.isNull(_columnIndexOfSenderJson)) {
            _tmpSenderJson = null
          } else {
            _tmpSenderJson = _stmt.getText(_columnIndexOfSenderJson)
          }
          val _tmpContentJson: String?
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpClientMsgId: String?
          if (_stmt.isNull(_columnIndexOfClientMsgId)) {
            _tmpClientMsgId = null
          } else {
            _tmpClientMsgId = _stmt.getText(_columnIndexOfClientMsgId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _item = Im2MessageEntity(_tmpMessageId,_tmpConversationId,_tmpSeq,_tmpPayloadType,_tmpSenderJson,_tmpContentJson,_tmpStatus,_tmpClientMsgId,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryMessagesBefore(
      conversationId: String,
      limit: Int,
      beforeSeq: Long,
      _connection: SQLiteConnection,
    ): List<Im2MessageEntity> {
      // seq < ? is strict, so the row at beforeSeq, already on the previous page, is not returned
      // again.
      val _sql: String = "\n        SELECT * FROM im2_messages \n        WHERE conversation_id = ? AND seq < ? \n        ORDER BY seq DESC \n        LIMIT ?\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, beforeSeq)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfPayloadType: Int = getColumnIndexOrThrow(_stmt, "payload_type")
        val _columnIndexOfSenderJson: Int = getColumnIndexOrThrow(_stmt, "sender_json")
        val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "content_json")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfClientMsgId: Int = getColumnIndexOrThrow(_stmt, "client_msg_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<Im2MessageEntity> = ArrayList<Im2MessageEntity>()
        while (_stmt.step()) {
          val _item: Im2MessageEntity
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpSeq: Long
          _tmpSeq = _stmt.getLong(_columnIndexOfSeq)
          val _tmpPayloadType: String
          _tmpPayloadType = _stmt.getText(_columnIndexOfPayloadType)
          val _tmpSenderJson: String?
          if (_stmt.isNull(_columnIndexOfSenderJson)) {
            _tmpSenderJson = null
          } else {
            _tmpSenderJson = _stmt.getText(_columnIndexOfSenderJson)
          }
          val _tmpContentJson: String?
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpClientMsgId: String?
          if (_stmt.isNull(_columnIndexOfClientMsgId)) {
            _tmpClientMsgId = null
          } else {
            _tmpClientMsgId = _stmt.getText(_columnIndexOfClientMsgId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _item = Im2MessageEntity(_tmpMessageId,_tmpConversationId,_tmpSeq,_tmpPayloadType,_tmpSenderJson,_tmpContentJson,_tmpStatus,_tmpClientMsgId,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        // An empty list means no rows with a lower seq remain in this conversation.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * With LIMIT 1 and no ORDER BY, SQLite picks which row comes back when several rows share the
     * id.
     */
    private fun queryByClientMsgId(clientMsgId: String, _connection: SQLiteConnection): Im2MessageEntity? {
      val _sql: String = "SELECT * FROM im2_messages WHERE client_msg_id = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, clientMsgId)
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfPayloadType: Int = getColumnIndexOrThrow(_stmt, "payload_type")
        val _columnIndexOfSenderJson: Int = getColumnIndexOrThrow(_stmt, "sender_json")
        val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "content_json")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfClientMsgId: Int = getColumnIndexOrThrow(_stmt, "client_msg_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // Stays null when step() finds no row.
        val _result: Im2MessageEntity?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpSeq: Long
          _tmpSeq = _stmt.getLong(_columnIndexOfSeq)
          val _tmpPayloadType: String
          _tmpPayloadType = _stmt.getText(_columnIndexOfPayloadType)
          val _tmpSenderJson: String?
          if (_stmt.isNull(_columnIndexOfSenderJson)) {
            _tmpSenderJson = null
          } else {
            _tmpSenderJson = _stmt.getText(_columnIndexOfSenderJson)
          }
          val _tmpContentJson: String?
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpClientMsgId: String?
          if (_stmt.isNull(_columnIndexOfClientMsgId)) {
            _tmpClientMsgId = null
          } else {
            _tmpClientMsgId = _stmt.getText(_columnIndexOfClientMsgId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _result = Im2MessageEntity(_tmpMessageId,_tmpConversationId,_tmpSeq,_tmpPayloadType,_tmpSenderJson,_tmpContentJson,_tmpStatus,_tmpClientMsgId,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The parameter order differs from updateSendAck: status comes fourth here but is bound first,
     * because binds follow the SQL placeholders.
     */
    private fun queryUpdateSendAck(
      oldClientMsgId: String,
      newMessageId: String?,
      seq: Long?,
      status: String,
      updatedAt: Long,
      _connection: SQLiteConnection,
    ) {
      // Each CASE uses its value twice, once to test and once to assign, and positional
      // placeholders cannot be shared. The statement therefore has seven parameters for five
      // values.
      val _sql: String = "\n        UPDATE im2_messages \n        SET status = ?, \n            message_id = CASE WHEN ? IS NOT NULL THEN ? ELSE message_id END, \n            seq = CASE WHEN ? IS NOT NULL THEN ? ELSE seq END, \n            updated_at = ? \n        WHERE client_msg_id = ?\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        // Parameters 2 and 3 both get newMessageId. With null, CASE WHEN NULL IS NOT NULL is false
        // and message_id keeps its old value. With m9, both the test and the assignment see m9.
        if (newMessageId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, newMessageId)
        }
        _argIndex = 3
        if (newMessageId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, newMessageId)
        }
        // seq is paired the same way in parameters 4 and 5: null keeps the stored seq, and 42
        // writes 42.
        _argIndex = 4
        if (seq == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, seq)
        }
        _argIndex = 5
        if (seq == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, seq)
        }
        _argIndex = 6
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 7
        // The client id is bound last as the WHERE key. Every matching row is updated.
        _stmt.bindText(_argIndex, oldClientMsgId)
        // One step() runs the UPDATE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryUpdateMessageByEvent(
      messageId: String,
      status: String?,
      contentJson: String?,
      updatedAt: Long,
      _connection: SQLiteConnection,
    ) {
      // Status, content and updated_at are set unconditionally, with no CASE as in
      // queryUpdateSendAck.
      val _sql: String = "\n        UPDATE im2_messages \n        SET status = ?, content_json = ?, updated_at = ? \n        WHERE message_id = ?\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null status binds NULL, so the column is cleared rather than kept.
        if (status == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, status)
        }
        _argIndex = 2
        if (contentJson == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, contentJson)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 4
        _stmt.bindText(_argIndex, messageId)
        // The number of changed rows is not returned, so the caller cannot tell whether any
        // message_id matched.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryOldestMessage(conversationId: String, _connection: SQLiteConnection): Im2MessageEntity? {
      // ORDER BY seq ASC with LIMIT 1 takes the row with the lowest seq.
      val _sql: String = "\n        SELECT * FROM im2_messages\n        WHERE conversation_id = ?\n        ORDER BY seq ASC\n        LIMIT 1\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfPayloadType: Int = getColumnIndexOrThrow(_stmt, "payload_type")
        val _columnIndexOfSenderJson: Int = getColumnIndexOrThrow(_stmt, "sender_json")
        val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "content_json")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfClientMsgId: Int = getColumnIndexOrThrow(_stmt, "client_msg_id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: Im2MessageEntity?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpConversationId: String
          _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          val _tmpSeq: Long
          _tmpSeq = _stmt.getLong(_columnIndexOfSeq)
          val _tmpPayloadType: String
          _tmpPayloadType = _stmt.getText(_columnIndexOfPayloadType)
          val _tmpSenderJson: String?
          if (_stmt.isNull(_columnIndexOfSenderJson)) {
            _tmpSenderJson = null
          } else {
            _tmpSenderJson = _stmt.getText(_columnIndexOfSenderJson)
          }
          val _tmpContentJson: String?
          if (_stmt.isNull(_columnIndexOfContentJson)) {
            _tmpContentJson = null
          } else {
            _tmpContentJson = _stmt.getText(_columnIndexOfContentJson)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpClientMsgId: String?
          if (_stmt.isNull(_columnIndexOfClientMsgId)) {
            _tmpClientMsgId = null
          } else {
            _tmpClientMsgId = _stmt.getText(_columnIndexOfClientMsgId)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _result = Im2MessageEntity(_tmpMessageId,_tmpConversationId,_tmpSeq,_tmpPayloadType,_tmpSenderJson,_tmpContentJson,_tmpStatus,_tmpClientMsgId,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryMessageCount(conversationId: String, _connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(*) FROM im2_messages WHERE conversation_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, so an empty conversation yields 0
        // through getLong(0).
        if (_stmt.step()) {
          val _tmp: Long
          // Index 0 is the only column of the COUNT result.
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryDeleteConflictingMessage(
      conversationId: String,
      seq: Long,
      clientMsgId: String,
      _connection: SQLiteConnection,
    ) {
      // The IS NULL test is needed because client_msg_id != ? evaluates to NULL, not true, when
      // the column is NULL. Without it, rows that have no client id would survive.
      val _sql: String = "\n        DELETE FROM im2_messages\n        WHERE conversation_id = ?\n          AND seq = ?\n          AND (client_msg_id IS NULL OR client_msg_id != ?)\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, seq)
        _argIndex = 3
        // This clientMsgId is the one row identity spared from the delete.
        _stmt.bindText(_argIndex, clientMsgId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryDeleteByClientMsgId(clientMsgId: String, _connection: SQLiteConnection) {
      // Deletes every matching row in every conversation.
      val _sql: String = "DELETE FROM im2_messages WHERE client_msg_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, clientMsgId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun queryPruneConversationMessages(
      conversationId: String,
      limitPerSession: Int,
      _connection: SQLiteConnection,
    ) {
      // The subquery picks the rows to keep: newest created_at first, with ties broken by
      // message_id descending. For example, with keep 3 and rows of created_at 10, 20 (a), 20 (b),
      // 20 (c) and 30, it keeps 30, 20 (c) and 20 (b), and deletes 20 (a) and 10.
      val _sql: String = "\n        DELETE FROM im2_messages\n        WHERE conversation_id = ?\n          AND message_id NOT IN (\n            SELECT message_id FROM im2_messages\n            WHERE conversation_id = ?\n            ORDER BY created_at DESC, message_id DESC\n            LIMIT ?\n          )\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // conversationId is bound twice, once for the outer DELETE and once for the inner SELECT,
        // since each ? is a separate parameter.
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 2
        _stmt.bindText(_argIndex, conversationId)
        _argIndex = 3
        // With keep 0 the subquery is empty, NOT IN holds for every row, and the whole
        // conversation is deleted. With a negative keep SQLite applies no limit and nothing is
        // deleted.
        _stmt.bindLong(_argIndex, limitPerSession.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
