/*
 * Reply wrapper with a status code, a message and a nullable uninterrupted-count payload.
 */
package com.tortelix.bridavik.network.api

/**
 * Gson binds code, message and data by field name, so these names must match the JSON keys.
 */
data class UpdateMasturbationFreeUninterruptedResponse(
    val code: Int,
    val message: String,
    val data: UpdateMasturbationFreeUninterruptedData?
)
