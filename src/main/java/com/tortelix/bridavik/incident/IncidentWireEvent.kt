/*
 * Holds one incident event in its JSON wire form, with Gson's SerializedName mapping camelCase
 * properties to snake_case keys.
 */
package com.tortelix.bridavik.incident

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName, such as outcome, journey and context, use their own names as
 * keys. The null defaults apply to Kotlin constructor calls, and Gson does not necessarily apply
 * them during deserialization.
 */
data class IncidentWireEvent(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("occurred_at")
    val occurredAt: String,
    @SerializedName("flow_instance_id")
    val flowInstanceId: String,
    @SerializedName("attempt_id")
    val attemptId: String,
    @SerializedName("event_type")
    val eventType: String,
    val outcome: String? = null,
    val journey: String,
    @SerializedName("dependency_kind")
    val dependencyKind: String,
    val provider: String,
    val operation: String,
    @SerializedName("failure_reason")
    val failureReason: String? = null,
    @SerializedName("error_domain")
    val errorDomain: String? = null,
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("request_id")
    val requestId: String? = null,
    @SerializedName("http_status")
    val httpStatus: Int? = null,
    val context: IncidentWireContext,
)
