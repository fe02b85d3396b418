/*
 * Top-level Gson model of the personal map response; categories holds the category entries, and
 * any missing key yields null rather than failing.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PersonalMapData(
    @SerializedName("schema_version") val schemaVersion: Int?,
    @SerializedName("as_of_ms") val asOfMs: Long?,
    @SerializedName("snapshot_hash") val snapshotHash: String?,
    val replayed: Boolean?,
    val categories: List<PersonalMapCategoryData>?
)
