package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.sync.CloudDeviceState

/**
 * 云端备份概览。
 */
data class CloudBackupMeta(
    val hasBackup: Boolean,
    val latestBackupAt: Long?,
    val latestSnapshotAt: Long?,
    val latestServerReceivedAt: Long?,
    val latestSnapshotDeviceId: String?,
    val latestPushDeviceId: String?,
    val latestDeviceName: String?,
    val latestDeviceSeenAt: Long?,
    val entityCounts: Map<String, Long>,
    val effectiveEntityCounts: Map<String, Long> = emptyMap(),
    val snapshots: List<CloudSnapshotMeta> = emptyList(),
    val deviceState: CloudDeviceState
)
