/*
 * Wraps one action's result data, which may be null, with a status code and message.
 */
package com.tortelix.bridavik.network.api

data class BehaviorEpisodeActionResponse(
    val code: Int,
    val message: String,
    val data: BehaviorEpisodeActionResponseData?
)
