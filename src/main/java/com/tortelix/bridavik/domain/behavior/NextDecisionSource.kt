/*
 * Describes the event and time window that a decision came from; the last four fields are optional
 * and default to null.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionSource(
    val episodeType: String,
    val eventId: String,
    val windowStartedAt: Long,
    val windowExpiresAt: Long,
    val timezone: String,
    val revisionId: String? = null,
    val sourceType: String? = null,
    val periodId: String? = null,
    val authorityVersion: Long? = null,
)
