/*
 * Outcomes of one automatic backup check; only CheckedWithoutBackup and BackedUp mark the daily
 * check as done.
 */
package com.tortelix.bridavik.sync.backup

import com.tortelix.bridavik.sync.operation.SyncOperationFailure

sealed class AutomaticBackupCheckResult {
    /** 本轮未更新每日检查时间。 */
    object Deferred : AutomaticBackupCheckResult()

    /** 备份尚未到期，本轮不备份。 */
    object NotDue : AutomaticBackupCheckResult()

    /** 每日检查已完成，但本轮未上传。 */
    object CheckedWithoutBackup : AutomaticBackupCheckResult()

    /** 自动备份已完成，应记录每日检查。 */
    object BackedUp : AutomaticBackupCheckResult()

    data class Failed(val failure: SyncOperationFailure) : AutomaticBackupCheckResult()

    /**
     * Deferred, NotDue and Failed leave the daily check unrecorded, so a later check runs again.
     */
    val shouldRecordDailyCheck: Boolean
        get() = this == CheckedWithoutBackup || this == BackedUp
}
