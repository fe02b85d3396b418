/*
 * Holds a version announcement that Gson parses, with snake_case JSON keys mapped to camelCase
 * properties.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay as unparsed strings.
 */
data class AppBootstrapVersionAnnouncementData(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String,
    val content: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
