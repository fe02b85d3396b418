/*
 * Supplies insertIgnore's statement. It binds all seven columns in the listed order, and nullif
 * turns an id of 0 into NULL. When the row would break a constraint, SQLite skips it without
 * raising an error.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AudioCollectionHistory

internal class AudioCollectionHistoryInsertAdapter :
    EntityInsertAdapter<AudioCollectionHistory>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `audio_collection_history` (`id`,`userId`,`activity_collection_ID`,`type`,`collection_progress`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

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
