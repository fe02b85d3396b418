/*
 * Wraps a changes page, which may be null, with a status code and message.
 */
package com.tortelix.bridavik.network.api

data class BehaviorEpisodeActionChangesResponse(
    val code: Int,
    val message: String,
    val data: BehaviorEpisodeActionChangesData?
)
