/*
 * Supplies update's statement, which rewrites all seven columns of the row with a matching id. The
 * id is bound twice, at position 1 for SET and position 8 for WHERE, so the key itself never
 * changes. UPDATE OR ABORT throws on a constraint violation.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AudioCollectionHistory

internal class AudioCollectionHistoryUpdateAdapter :
    EntityDeleteOrUpdateAdapter<AudioCollectionHistory>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `audio_collection_history` SET `id` = ?,`userId` = ?,`activity_collection_ID` = ?,`type` = ?,`collection_progress` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: AudioCollectionHistory) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.activityCollectionId)
    statement.bindText(4, entity.type)
    statement.bindLong(5, entity.collectionProgress.toLong())
    statement.bindLong(6, entity.createdAt)
    statement.bindLong(7, entity.updatedAt)
    statement.bindLong(8, entity.id)
  }
}
