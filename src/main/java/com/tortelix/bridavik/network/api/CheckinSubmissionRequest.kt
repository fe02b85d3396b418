/*
 * Carries one check-in submission body that Gson writes as snake_case JSON. It bundles the request
 * identity, local date and timezone, source device, catalog version, activity mode and the
 * selected activity IDs.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * relapseSubmission defaults to null, and Gson omits null fields unless serializeNulls is enabled,
 * so the key is then absent.
 */
data class CheckinSubmissionRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("submission_kind") val submissionKind: String,
    @SerializedName("local_date") val localDate: String,
    val timezone: String,
    @SerializedName("client_completed_at") val clientCompletedAt: Long,
    @SerializedName("submission_schema_version") val submissionSchemaVersion: Int,
    @SerializedName("source_device_id") val sourceDeviceId: String,
    @SerializedName("activity_catalog_version") val activityCatalogVersion: Int,
    @SerializedName("activity_mode") val activityMode: String,
    @SerializedName("selected_activity_ids") val selectedActivityIds: List<String>,
    @SerializedName("relapse_submission") val relapseSubmission: RelapseSubmissionRequest? = null
)
