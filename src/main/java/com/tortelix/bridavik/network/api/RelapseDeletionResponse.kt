/*
 * Response envelope for a relapse deletion, whose data may be null.
 */
package com.tortelix.bridavik.network.api

data class RelapseDeletionResponse(val code: Int, val message: String, val data: RelapseDeletionResponseData?)
