/*
 * Supplies upsert's statement, binding the same seven columns as the insert adapter. INSERT OR
 * REPLACE first deletes any row conflicting on a key or unique constraint, then inserts. The
 * returned id is therefore the new row's, and nullif still sends an id of 0 as NULL.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AudioCollectionHistory

internal class AudioCollectionHistoryUpsertAdapter :
    EntityInsertAdapter<AudioCollectionHistory>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `audio_collection_history` (`id`,`userId`,`activity_collection_ID`,`type`,`collection_progress`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: AudioCollectionHistory) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.activityCollectionId)
    statement.bindText(4, entity.type)
    statement.bindLong(5, entity.collectionProgress.toLong())
    statement.bindLong(6, entity.createdAt)
    statement.bindLong(7, entity.updatedAt)
  }
}
