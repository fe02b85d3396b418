/*
 * Turns a possibly missing recovery snapshot into the UI risk status, judging staleness against
 * the given day.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.RecoveryDisplaySnapshotModel
import java.time.LocalDate

/** 将领域快照映射为 UI 风险状态；缺失与失效状态必须保持可区分。 */
internal fun RecoveryDisplaySnapshotModel?.toRiskSnapshotStatus(
    today: LocalDate = LocalDate.now(),
): RecoveryRiskSnapshotStatus {
    if (this == null) return RecoveryRiskSnapshotStatus(isStale = true)
    // A snapshot is stale if its source is dirty, it was not calculated today, or its model
    // version is not 4.
    return RecoveryRiskSnapshotStatus(
        calculatedDate = calculatedDate,
        isStale = sourceDirty || calculatedDate != today || modelVersion != 4,
    )
}
