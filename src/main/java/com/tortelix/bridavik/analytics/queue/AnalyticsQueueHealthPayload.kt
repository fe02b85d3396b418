/*
 * Defines the shape of a queue health report as one flat record that Gson writes to or reads from
 * JSON. Nearly every measure comes as a critical and a standard pair, so the two priority tiers
 * can be compared field by field. The class holds only data. Its values are fixed at construction,
 * and being a data class it gets equality, copy and toString over all of them.
 */
package com.tortelix.bridavik.analytics.queue

import com.google.gson.annotations.SerializedName

data class AnalyticsQueueHealthPayload(
    @SerializedName("schema_version")
    val schemaVersion: Int,
    val platform: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("app_build")
    val appBuild: String,
    @SerializedName("policy_version")
    val policyVersion: Long,
    val manufacturer: String,
    @SerializedName("rollout_stage")
    val rolloutStage: String,
    @SerializedName("period_start_epoch_day")
    val periodStartEpochDay: Long,
    val sequence: Long,
    @SerializedName("client_event_identity")
    val clientEventIdentity: String,
    @SerializedName("anonymous_installation_fingerprint")
    val anonymousInstallationFingerprint: String,
    @SerializedName("critical_pending_count")
    val criticalPendingCount: Int,
    @SerializedName("standard_pending_count")
    val standardPendingCount: Int,
    @SerializedName("critical_retrying_count")
    val criticalRetryingCount: Int,
    @SerializedName("standard_retrying_count")
    val standardRetryingCount: Int,
    @SerializedName("critical_dead_letter_count")
    val criticalDeadLetterCount: Int,
    @SerializedName("standard_dead_letter_count")
    val standardDeadLetterCount: Int,
    @SerializedName("critical_oldest_age_millis")
    val criticalOldestAgeMillis: Long?,
    @SerializedName("standard_oldest_age_millis")
    val standardOldestAgeMillis: Long?,
    @SerializedName("receipt_accepted_critical_count")
    val receiptAcceptedCriticalCount: Long,
    @SerializedName("receipt_accepted_standard_count")
    val receiptAcceptedStandardCount: Long,
    @SerializedName("receipt_deduped_critical_count")
    val receiptDedupedCriticalCount: Long,
    @SerializedName("receipt_deduped_standard_count")
    val receiptDedupedStandardCount: Long,
    @SerializedName("receipt_rejected_critical_count")
    val receiptRejectedCriticalCount: Long,
    @SerializedName("receipt_rejected_standard_count")
    val receiptRejectedStandardCount: Long,
    @SerializedName("receipt_dropped_critical_count")
    val receiptDroppedCriticalCount: Long,
    @SerializedName("receipt_dropped_standard_count")
    val receiptDroppedStandardCount: Long,
    @SerializedName("expired_critical_count")
    val expiredCriticalCount: Long,
    @SerializedName("expired_standard_count")
    val expiredStandardCount: Long,
    @SerializedName("evicted_critical_count")
    val evictedCriticalCount: Long,
    @SerializedName("evicted_standard_count")
    val evictedStandardCount: Long,
    @SerializedName("protocol_error_count")
    val protocolErrorCount: Long,
    @SerializedName("scheduler_error_count")
    val schedulerErrorCount: Long,
    @SerializedName("network_failure_count")
    val networkFailureCount: Long,
    @SerializedName("http_auth_failure_count")
    val httpAuthFailureCount: Long,
    @SerializedName("http_timeout_failure_count")
    val httpTimeoutFailureCount: Long,
    @SerializedName("http_rate_limit_failure_count")
    val httpRateLimitFailureCount: Long,
    @SerializedName("http_server_failure_count")
    val httpServerFailureCount: Long,
    @SerializedName("http_other_failure_count")
    val httpOtherFailureCount: Long,
    @SerializedName("last_success_at_millis")
    val lastSuccessAtMillis: Long?,
    @SerializedName("last_failure_at_millis")
    val lastFailureAtMillis: Long?,
    @SerializedName("last_receipt_at_millis")
    val lastReceiptAtMillis: Long?,
    @SerializedName("last_protocol_error_at_millis")
    val lastProtocolErrorAtMillis: Long?,
    @SerializedName("last_scheduler_error_at_millis")
    val lastSchedulerErrorAtMillis: Long?,
)
