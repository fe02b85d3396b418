/*
 * Result payload carried in LegacyBaselineResponse.data, with Gson mapping the snake_case JSON
 * keys onto these camelCase properties.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class LegacyBaselineResponseData(
    val metric: String,
    @SerializedName("migration_version")
    val migrationVersion: Int,
    val result: String,
    @SerializedName("fact_completeness")
    val factCompleteness: String,
    @SerializedName("authority_state")
    val authorityState: String
)
