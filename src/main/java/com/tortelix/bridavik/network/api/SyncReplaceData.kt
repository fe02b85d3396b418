/*
 * Response data for a sync replace. It holds the snapshot id and server receive time, an entry
 * watermark given as a receive time plus an id, and counts of entities, replaced entries and
 * tombstoned entries.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class SyncReplaceData(
    @SerializedName("snapshot_id")
    val snapshotId: String,
    @SerializedName("server_received_at")
    val serverReceivedAt: Long,
    @SerializedName("entry_watermark_received_at")
    val entryWatermarkReceivedAt: Long,
    @SerializedName("entry_watermark_id")
    val entryWatermarkId: Long,
    @SerializedName("entity_count")
    val entityCount: Int,
    @SerializedName("replaced_entry_count")
    val replacedEntryCount: Int,
    @SerializedName("tombstoned_entry_count")
    val tombstonedEntryCount: Int
)
