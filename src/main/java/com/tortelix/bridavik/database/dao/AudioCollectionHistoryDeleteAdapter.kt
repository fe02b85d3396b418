/*
 * Builds the statement that deletes one audio_collection_history row by id. Only the entity's id
 * is bound, so all other fields are ignored.
 */
package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.AudioCollectionHistory

internal class AudioCollectionHistoryDeleteAdapter :
    EntityDeleteOrUpdateAdapter<AudioCollectionHistory>() {
  protected override fun createQuery(): String =
      "DELETE FROM `audio_collection_history` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: AudioCollectionHistory) {
    statement.bindLong(1, entity.id)
  }
}
