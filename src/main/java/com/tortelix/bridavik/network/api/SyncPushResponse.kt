/*
 * Push response envelope: a numeric code and message, with data allowed to be null.
 */
package com.tortelix.bridavik.network.api

data class SyncPushResponse(
    val code: Int,
    val message: String,
    val data: SyncPushData?
)
