/*
 * Reply wrapper holding a status code, a message and a data payload that may be null.
 */
package com.tortelix.bridavik.network.api

/**
 * With no SerializedName here, Gson matches the code, message and data keys by field name.
 */
data class UpdateMasturbationFreeTotalResponse(
    val code: Int,
    val message: String,
    val data: UpdateMasturbationFreeTotalData?
)
