package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.SyncDeviceState
import javax.`annotation`.processing.Generated

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class SyncDeviceStateInsertAdapter : EntityInsertAdapter<SyncDeviceState>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `sync_device_state` (`id`,`deviceId`,`createdAt`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SyncDeviceState) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.deviceId)
    statement.bindLong(3, entity.createdAt)
  }
}
