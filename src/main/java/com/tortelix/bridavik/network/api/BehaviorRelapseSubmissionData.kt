/*
 * Gson maps one relapse submission record onto this class, binding snake_case JSON keys to Kotlin
 * properties through SerializedName, while the unannotated timezone and status fields match by
 * their own names.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * The supersession links point both ways and are both nullable, so a record may stand alone;
 * occurredAt and its precision may also be absent.
 */
data class BehaviorRelapseSubmissionData(
    @SerializedName("submission_id") val submissionId: String,
    @SerializedName("submission_kind") val submissionKind: String,
    @SerializedName("local_date") val localDate: String,
    val timezone: String,
    @SerializedName("activity_catalog_version") val activityCatalogVersion: Int,
    @SerializedName("activity_mode") val activityMode: String,
    @SerializedName("selected_activity_ids") val selectedActivityIds: List<String>,
    val status: String,
    @SerializedName("supersedes_submission_id") val supersedesSubmissionId: String?,
    @SerializedName("superseded_by_submission_id") val supersededBySubmissionId: String?,
    @SerializedName("client_completed_at") val clientCompletedAt: Long,
    @SerializedName("server_received_at") val serverReceivedAt: Long,
    @SerializedName("occurred_at") val occurredAt: Long?,
    @SerializedName("occurred_at_precision") val occurredAtPrecision: String?
)
