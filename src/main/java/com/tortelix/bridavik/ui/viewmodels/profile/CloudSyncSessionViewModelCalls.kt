package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.sync.restore.CloudBackupMeta

// CloudSyncSessionViewModel calls this as an extension; its body lives in the Java facade
// CloudSyncSessionViewModelKt.
internal fun CloudBackupMeta.hasCloudData(): Boolean = CloudSyncSessionViewModelKt.hasCloudData(this)
