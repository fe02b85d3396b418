/*
 * Gson-mapped summary of the server's backup state: timestamps, device identifiers and names,
 * entity counts, schema version and snapshot list. Two optional JSON fields are held privately or
 * nullable and read through non-null getters.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class SyncMetaData(
    @SerializedName("has_backup") val hasBackup: Boolean,
    @SerializedName("latest_backup_at") val latestBackupAt: Long,
    @SerializedName("latest_server_received_at") val latestServerReceivedAt: Long?,
    @SerializedName("latest_snapshot_at") val latestSnapshotAt: Long?,
    @SerializedName("latest_snapshot_device_id") val latestSnapshotDeviceId: String?,
    @SerializedName("latest_push_device_id") val latestPushDeviceId: String?,
    @SerializedName("latest_device_seen_at") val latestDeviceSeenAt: Long,
    @SerializedName("entity_counts") val entityCounts: Map<String, Long>,
    @SerializedName("effective_entity_counts") private val effectiveEntityCountItems: Map<String, Long>? = null,
    @SerializedName("schema_version") val schemaVersion: Int,
    @SerializedName("latest_snapshot_device_name") val latestSnapshotDeviceName: String? = null,
    @SerializedName("latest_push_device_name") val latestPushDeviceName: String? = null,
    @SerializedName("snapshots") val snapshotItems: List<SyncSnapshotMeta>? = null
) {
    /**
     * Gson can leave this field null when the JSON lacks the key, so the getter returns an empty
     * map instead and callers never need a null check.
     */
    val effectiveEntityCounts: Map<String, Long>
        get() = effectiveEntityCountItems.orEmpty()

    /**
     * Same empty-fallback rule for the snapshot list.
     */
    val snapshots: List<SyncSnapshotMeta>
        get() = snapshotItems.orEmpty()
}
