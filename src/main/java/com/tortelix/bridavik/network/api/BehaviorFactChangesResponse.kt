/*
 * Wraps an integer code and a message around a changes page that may be null.
 */
package com.tortelix.bridavik.network.api

data class BehaviorFactChangesResponse(
    val code: Int,
    val message: String,
    val data: BehaviorFactChangesData?
)
