/*
 * Package-level helper that counts cloud data as present if the backup flag is set or a server
 * receive time exists.
 */
package com.tortelix.bridavik.sync.backup;

import com.tortelix.bridavik.sync.restore.CloudBackupMeta;

public final class AutomaticBackupCoordinatorKt {

    /**
     * 判断云端是否已经存在可恢复数据。
     */
    static final boolean hasCloudData(CloudBackupMeta meta) {
        return meta.getHasBackup() || meta.getLatestServerReceivedAt() != null;
    }
}
