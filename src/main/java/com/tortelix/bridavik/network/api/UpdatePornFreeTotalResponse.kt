/*
 * Reply wrapper with a status code, a message and a porn-free total payload that may be null.
 */
package com.tortelix.bridavik.network.api

/**
 * Gson binds code, message and data by field name, since no SerializedName is given.
 */
data class UpdatePornFreeTotalResponse(
    val code: Int,
    val message: String,
    val data: UpdatePornFreeTotalData?
)
