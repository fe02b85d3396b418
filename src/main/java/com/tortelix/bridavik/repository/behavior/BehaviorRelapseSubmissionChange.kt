/*
 * Describes one relapse submission as it is exchanged with the server: the selected activities,
 * its status, links to the submissions it replaces or is replaced by, and its timestamps. When no
 * separate occurrence time is given, occurredAt uses clientCompletedAt with exact precision.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.streak.OccurrencePrecision

data class BehaviorRelapseSubmissionChange(
    val submissionId: String,
    val submissionKind: String,
    val localDate: String,
    val timezone: String,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivityIds: List<String>,
    val status: String,
    val supersedesSubmissionId: String?,
    val supersededBySubmissionId: String?,
    val clientCompletedAt: Long,
    val serverReceivedAt: Long,
    val occurredAt: Long = clientCompletedAt,
    val occurredAtPrecision: String = OccurrencePrecision.EXACT.wireValue,
)
