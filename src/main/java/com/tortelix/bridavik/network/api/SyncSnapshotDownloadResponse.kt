/*
 * Envelope pairing a status code and message with a nullable SyncSnapshotDownloadData.
 */
package com.tortelix.bridavik.network.api

data class SyncSnapshotDownloadResponse(
    val code: Int,
    val message: String,
    val data: SyncSnapshotDownloadData?,
)
