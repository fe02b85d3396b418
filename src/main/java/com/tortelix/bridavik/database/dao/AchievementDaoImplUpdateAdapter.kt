package com.tortelix.bridavik.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.Achievement
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AchievementDaoImplUpdateAdapter : EntityDeleteOrUpdateAdapter<Achievement>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `achievements` SET `id` = ?,`userId` = ?,`name` = ?,`daysRequired` = ?,`description` = ?,`isUnlocked` = ?,`unlockedAt` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Achievement) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.name)
    statement.bindLong(4, entity.daysRequired.toLong())
    statement.bindText(5, entity.description)
    val _tmp: Int = if (entity.isUnlocked) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    statement.bindLong(7, entity.unlockedAt)
    statement.bindLong(8, entity.id.toLong())
  }
}
