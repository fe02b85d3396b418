package com.tortelix.bridavik.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.tortelix.bridavik.database.entities.RecoveryDisplaySnapshot
import javax.`annotation`.processing.Generated

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class RecoveryDisplaySnapshotInsertAdapter : EntityInsertAdapter<RecoveryDisplaySnapshot>()
    {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `recovery_display_snapshot` (`userId`,`overallPercent`,`quitDays`,`todayScore`,`betterThanPercent`,`systemsJson`,`triggerRiskScore`,`triggerRiskLevel`,`riskItemsJson`,`relapseRiskFactorsJson`,`relapseRiskTrendJson`,`relapseRiskTriggerLabel`,`isRiskInsufficientData`,`keyFactsJson`,`addictionProfileJson`,`todaySuggestion`,`recommendationJson`,`calculatedDate`,`modelVersion`,`sourceDirty`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement,
      entity: RecoveryDisplaySnapshot) {
    statement.bindText(1, entity.userId)
    statement.bindLong(2, entity.overallPercent.toLong())
    statement.bindLong(3, entity.quitDays.toLong())
    statement.bindLong(4, entity.todayScore.toLong())
    statement.bindLong(5, entity.betterThanPercent.toLong())
    statement.bindText(6, entity.systemsJson)
    statement.bindLong(7, entity.triggerRiskScore.toLong())
    statement.bindText(8, entity.triggerRiskLevel)
    statement.bindText(9, entity.riskItemsJson)
    statement.bindText(10, entity.relapseRiskFactorsJson)
    statement.bindText(11, entity.relapseRiskTrendJson)
    val _tmpRelapseRiskTriggerLabel: String? = entity.relapseRiskTriggerLabel
    if (_tmpRelapseRiskTriggerLabel == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpRelapseRiskTriggerLabel)
    }
    val _tmp: Int = if (entity.isRiskInsufficientData) 1 else 0
    statement.bindLong(13, _tmp.toLong())
    statement.bindText(14, entity.keyFactsJson)
    statement.bindText(15, entity.addictionProfileJson)
    statement.bindText(16, entity.todaySuggestion)
    val _tmpRecommendationJson: String? = entity.recommendationJson
    if (_tmpRecommendationJson == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpRecommendationJson)
    }
    statement.bindText(18, entity.calculatedDate)
    statement.bindLong(19, entity.modelVersion.toLong())
    val _tmp_1: Int = if (entity.sourceDirty) 1 else 0
    statement.bindLong(20, _tmp_1.toLong())
    statement.bindLong(21, entity.updatedAt)
  }
}
