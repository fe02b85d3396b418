package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot
import javax.`annotation`.processing.Generated

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class RecoveryProgressSnapshotInsertAdapter :
    EntityInsertAdapter<RecoveryProgressSnapshot>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `recovery_progress_snapshot` (`userId`,`journeyDaysHighWater`,`relapseDaysHighWater`,`totalCheckinsHighWater`,`totalNaturalDaysHighWater`,`totalDiariesHighWater`,`totalEarlyRiseHighWater`,`lastReconciledAt`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RecoveryProgressSnapshot) {
    statement.bindText(1, entity.userId)
    statement.bindLong(2, entity.journeyDaysHighWater.toLong())
    statement.bindLong(3, entity.relapseDaysHighWater.toLong())
    statement.bindLong(4, entity.totalCheckinsHighWater.toLong())
    statement.bindLong(5, entity.totalNaturalDaysHighWater.toLong())
    statement.bindLong(6, entity.totalDiariesHighWater.toLong())
    statement.bindLong(7, entity.totalEarlyRiseHighWater.toLong())
    statement.bindLong(8, entity.lastReconciledAt)
  }
}
