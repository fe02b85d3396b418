/*
 * Holds one upload row: timestamps plus an optional JSON payload.
 */
package com.tortelix.bridavik.sync

import com.google.gson.JsonObject

internal data class SyncUploadRow(
    val deletedAt: Long?,
    val updatedAt: Long,
    val payload: JsonObject?
)
