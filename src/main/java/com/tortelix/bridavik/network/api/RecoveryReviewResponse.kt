/*
 * Gson envelope for a recovery review: status code, message, nullable review data and request
 * result.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryReviewResponse(
  val code: Int,
  val message: String,
  val data: RecoveryReviewData?,
  @SerializedName("request_result") val requestResult: String?,
)
