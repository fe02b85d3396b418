/*
 * Response envelope carrying a code, a message and optional sync metadata.
 */
package com.tortelix.bridavik.network.api

data class SyncMetaResponse(val code: Int, val message: String, val data: SyncMetaData?)
