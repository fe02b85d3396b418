/*
 * Batch of wire events; Gson writes schemaVersion as schema_version, which defaults to 1.
 */
package com.tortelix.bridavik.incident

import com.google.gson.annotations.SerializedName

data class IncidentBatchRequest(
    @SerializedName("schema_version")
    val schemaVersion: Int = 1,
    val events: List<IncidentWireEvent>,
)
