/*
 * Response envelope pairing a code and message with optional incremental sync data.
 */
package com.tortelix.bridavik.network.api

data class SyncIncrementalResponse(val code: Int, val message: String, val data: SyncIncrementalData?)
