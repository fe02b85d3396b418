/*
 * Request body for submitting one relapse report, written by Gson under snake_case keys.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

/**
 * supersedesSubmissionId defaults to null, and with Gson's default settings a null field is left
 * out of the JSON.
 */
data class RelapseSubmissionRequest(
    @SerializedName("submission_id")
    val submissionId: String,
    @SerializedName("supersedes_submission_id")
    val supersedesSubmissionId: String? = null,
    @SerializedName("occurred_at")
    val occurredAt: Long,
    @SerializedName("occurred_at_precision")
    val occurredAtPrecision: String,
    @SerializedName("questionnaire_id")
    val questionnaireId: String,
    @SerializedName("questionnaire_version")
    val questionnaireVersion: Int,
    val answers: Map<String, List<String>>,
)
