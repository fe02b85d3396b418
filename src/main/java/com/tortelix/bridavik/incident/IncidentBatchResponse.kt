/*
 * Wraps a batch reply's status code, message and optional receipt data.
 */
package com.tortelix.bridavik.incident

internal data class IncidentBatchResponse(
    val code: Int,
    val message: String,
    val data: IncidentBatchResponseData?
)
