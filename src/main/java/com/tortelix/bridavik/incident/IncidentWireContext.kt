/*
 * Describes the app and device context sent with incidents, serialized by Gson under snake_case
 * keys.
 */
package com.tortelix.bridavik.incident

import com.google.gson.annotations.SerializedName

/**
 * Platform defaults to android and the three optional fields default to null, which Gson leaves
 * out unless serializeNulls is enabled.
 */
data class IncidentWireContext(
    val platform: String = "android",
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("app_build") val appBuild: String,
    @SerializedName("os_version") val osVersion: String? = null,
    @SerializedName("device_class") val deviceClass: String? = null,
    @SerializedName("network_type") val networkType: String? = null,
)
