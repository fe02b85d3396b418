/*
 * Envelope pairing a nullable status code and message with a payload.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2SyncResponseDto(val code: Int?, val message: String?, val data: Im2SyncDataDto?)
