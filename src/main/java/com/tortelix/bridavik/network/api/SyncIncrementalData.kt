/*
 * Gson-mapped page of incremental sync entries, with a next cursor and a more-pages flag.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class SyncIncrementalData(
    val entries: List<SyncEntry>,
    @SerializedName("next_cursor") val nextCursor: String?,
    @SerializedName("has_more") val hasMore: Boolean
)
