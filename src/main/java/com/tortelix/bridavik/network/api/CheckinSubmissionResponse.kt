/*
 * Wraps a check-in submission reply as a code, a message and optional data.
 */
package com.tortelix.bridavik.network.api

data class CheckinSubmissionResponse(
    val code: Int,
    val message: String,
    val data: CheckinSubmissionResponseData?
)
