/*
 * Pure time rules for automatic backup. isBackupDue spaces runs at least 24 hours apart. The two
 * empty-local checks keep a device with no user data from overwriting a cloud backup updated
 * within the last three days. All times are milliseconds, and the methods read no clock
 * themselves.
 */
package com.tortelix.bridavik.sync.backup;

public final class AutomaticBackupPolicy {

    public static final int $stable = 0;

    /** 本地无数据时，云端备份在此时间内不允许被自动备份覆盖。 */
    public static final long EMPTY_LOCAL_PROTECTION_MILLIS = 3L * 24L * 60L * 60L * 1000L;

    public static final long BACKUP_INTERVAL_MILLIS = 24L * 60L * 60L * 1000L;

    public static final AutomaticBackupPolicy INSTANCE = new AutomaticBackupPolicy();

    private AutomaticBackupPolicy() {}

    /**
     * 周期备份只在首次备份或距离上次时间达到 24 小时后运行。
     */
    public static boolean isBackupDue(long currentTimeMillis, Long lastBackupTimeMillis) {
        if (lastBackupTimeMillis == null) {
            return true;
        }

        // Example: last backup at 1,000 and now at 86,401,000 gives exactly 86,400,000, which
        // counts as due.
        return currentTimeMillis - lastBackupTimeMillis.longValue() >= BACKUP_INTERVAL_MILLIS;
    }

    /**
     * 本地无数据时，判断是否跳过本次自动备份。
     */
    public static boolean shouldSkipEmptyLocalAutomaticBackup(boolean hasLocalUserData,
            boolean hasCloudBackup,
            boolean hasBackupExpectation,
            long cloudUpdatedAt,
            long currentTimeMillis) {
        if (hasLocalUserData) {
            return false;
        }

        if (!hasCloudBackup) {
            return true;
        }

        if (!hasBackupExpectation) {
            return false;
        }

        // A zero or negative cloud timestamp cannot show the backup is old, so the skip stays on.
        if (cloudUpdatedAt <= 0L) {
            return true;
        }

        // Example: a cloud update 2 days ago gives 172,800,000 < 259,200,000, so the backup is
        // skipped; at 3 days or more it runs.
        return currentTimeMillis - cloudUpdatedAt < EMPTY_LOCAL_PROTECTION_MILLIS;
    }

    public final boolean shouldAllowEmptyLocalOverwrite(boolean hasLocalUserData,
            boolean hasCloudBackup,
            long cloudUpdatedAt,
            long currentTimeMillis) {
        // Unlike the skip check, this ignores the backup expectation. It allows the overwrite only
        // once the three-day window has passed, and returns false when there is no cloud backup.
        if (hasLocalUserData || !hasCloudBackup || cloudUpdatedAt <= 0L) {
            return false;
        }

        return currentTimeMillis - cloudUpdatedAt >= EMPTY_LOCAL_PROTECTION_MILLIS;
    }
}
