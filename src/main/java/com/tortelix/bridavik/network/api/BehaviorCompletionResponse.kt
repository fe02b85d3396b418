/*
 * Response envelope: status code, message, and a nullable data payload.
 */
package com.tortelix.bridavik.network.api

data class BehaviorCompletionResponse(
    val code: Int,
    val message: String,
    val data: BehaviorCompletionResponseData?
)
