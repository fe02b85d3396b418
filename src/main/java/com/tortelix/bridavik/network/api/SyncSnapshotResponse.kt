/*
 * Response envelope holding a status code, a message and snapshot data that may be null.
 */
package com.tortelix.bridavik.network.api

data class SyncSnapshotResponse(
    val code: Int,
    val message: String,
    val data: SyncSnapshotData?
)
