/*
 * Confirmation for one insight, with a request id and the expected revision.
 */
package com.tortelix.bridavik.repository.recovery

data class PersonalInsightConfirmationCommand(
    val requestId: String,
    val insightId: String,
    val expectedRevision: Long,
    val confirmation: PersonalInsightConfirmation,
)
