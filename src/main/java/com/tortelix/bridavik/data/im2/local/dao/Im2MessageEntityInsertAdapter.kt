/*
 * Binds one Im2MessageEntity to an INSERT OR IGNORE statement for im2_messages, so a row that
 * breaks a constraint is skipped without an error. Im2MessageDao_Impl uses this adapter for
 * insertIgnore and insertIgnoreAll.
 */
package com.tortelix.bridavik.data.im2.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity

@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
internal class Im2MessageEntityInsertAdapter : EntityInsertAdapter<Im2MessageEntity>() {
  /**
   * The column list fixes parameter positions 1 to 10, and bind must follow the same order.
   */
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `im2_messages` (`message_id`,`conversation_id`,`seq`,`payload_type`,`sender_json`,`content_json`,`status`,`client_msg_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * Non-null fields are bound directly. Each nullable field is checked and bound as NULL when
   * absent, because bindText and bindLong take non-null values.
   */
  protected override fun bind(statement: SQLiteStatement, entity: Im2MessageEntity) {
    statement.bindText(1, entity.messageId)
    statement.bindText(2, entity.conversationId)
    statement.bindLong(3, entity.seq)
    statement.bindText(4, entity.payloadType)
    val _tmpSenderJson: String? = entity.senderJson
    if (_tmpSenderJson == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpSenderJson)
    }
    val _tmpContentJson: String? = entity.contentJson
    if (_tmpContentJson == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpContentJson)
    }
    val _tmpStatus: String? = entity.status
    if (_tmpStatus == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpStatus)
    }
    val _tmpClientMsgId: String? = entity.clientMsgId
    if (_tmpClientMsgId == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpClientMsgId)
    }
    // created_at is always bound as a number, while updated_at at position 10 may be NULL.
    statement.bindLong(9, entity.createdAt)
    val _tmpUpdatedAt: Long? = entity.updatedAt
    if (_tmpUpdatedAt == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpUpdatedAt)
    }
  }
}
