/*
 * Reply envelope for that PUT; data is nullable, so callers must check it.
 */
package com.tortelix.bridavik.network.api

data class UpdatePornFreeUninterruptedResponse(
    val code: Int,
    val message: String,
    val data: UpdatePornFreeUninterruptedData?
)
