/*
 * Ties one submission and user to the questionnaire payload JSON and the time it was created.
 */
package com.tortelix.bridavik.database.entities

data class BehaviorRelapseQuestionnaireCompletion(
    val submissionId: String,
    val userId: String,
    val payloadJson: String,
    val createdAt: Long,
)
