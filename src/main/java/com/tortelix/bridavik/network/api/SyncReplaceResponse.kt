/*
 * Holds a reply envelope: a status code, a message and a nullable SyncReplaceData body.
 */
package com.tortelix.bridavik.network.api

data class SyncReplaceResponse(
    val code: Int,
    val message: String,
    val data: SyncReplaceData?,
)
