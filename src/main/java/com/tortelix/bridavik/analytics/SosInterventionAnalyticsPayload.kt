/*
 * An immutable record of one SOS intervention stage. It ties together the event, episode,
 * recommendation and action-attempt ids with their status strings. The reason code, action key and
 * selection result may be null.
 */
package com.tortelix.bridavik.analytics

data class SosInterventionAnalyticsPayload(
    val stage: SosInterventionStage,
    val sosEventId: String,
    val episodeId: String,
    val recommendationInstanceId: String,
    val recommendationActionKey: String,
    val recommendationReasonCode: String?,
    val recommendationModelVersion: String,
    val actionAttemptId: String,
    val actionKey: String?,
    val selectionResult: String?,
    val attemptStatus: String,
    val immediateResult: String,
    val episodeStatus: String,
    val metadata: AnalyticsFactMetadata
)
