package com.tortelix.bridavik.sync.restore

/**
 * 单条云端快照的独立元信息。
 */
data class CloudSnapshotMeta(
    val snapshotId: String,
    val snapshotAt: Long,
    val snapshotDeviceId: String?,
    val deviceName: String?,
    val entityCount: Int,
    val entryWatermarkReceivedAt: Long,
    val entryWatermarkId: Long,
    val schemaVersion: Int
)
