/*
 * Holds the request id and submission id that identify a relapse capture draft.
 */
package com.tortelix.bridavik.repository.behavior

data class RelapseCaptureDraftReceipt(
    val requestId: String,
    val submissionId: String
)
