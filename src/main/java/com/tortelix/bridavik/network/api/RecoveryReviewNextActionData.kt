/*
 * Gson-mapped next action: a required key plus an optional action key.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryReviewNextActionData(
  val key: String,
  @SerializedName("action_key") val actionKey: String?,
)
