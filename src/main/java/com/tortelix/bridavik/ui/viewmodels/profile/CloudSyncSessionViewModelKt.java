/*
 * Reports whether cloud data exists, based on the backup metadata passed in.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.sync.restore.CloudBackupMeta;

public final class CloudSyncSessionViewModelKt {
  /**
   * 是否存在云端资料。
   */
  static final boolean hasCloudData(CloudBackupMeta meta) {
    // Either signal is enough: a flagged backup, or any non-null server receive time. Both absent
    // gives false, and a null meta throws NullPointerException.
    return meta.getHasBackup() || meta.getLatestServerReceivedAt() != null;
  }
}
