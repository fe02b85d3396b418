/*
 * Envelope pairing a response code and message with nullable insight data.
 */
package com.tortelix.bridavik.network.api

data class PersonalInsightCurrentResponse(
    val code: Int,
    val message: String,
    val data: PersonalInsightCurrentData?
)
