/*
 * Reply envelope with a status code, a message and optional result data.
 */
package com.tortelix.bridavik.network.api

data class LegacyBaselineResponse(
    val code: Int,
    val message: String,
    val data: LegacyBaselineResponseData?
)
