/*
 * Gson-mapped review period; the dates and timezone arrive as raw strings and are not parsed here.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class RecoveryReviewPeriodData(
  @SerializedName("period_id") val periodId: String,
  val timezone: String,
  @SerializedName("start_date") val startDate: String,
  @SerializedName("end_date") val endDate: String,
)
