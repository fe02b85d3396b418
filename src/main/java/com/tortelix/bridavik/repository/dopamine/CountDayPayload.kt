/*
 * Holds one local date's natural and artificial counts, with a revision, a completion time and
 * optional questionnaire answers and daily state, as a Gson payload with snake_case keys.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.annotations.SerializedName

data class CountDayPayload(
    @SerializedName("contract_version") val contractVersion: Int = 1,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("local_date") val localDate: String,
    val timezone: String,
    @SerializedName("natural_count") val naturalCount: Int,
    @SerializedName("artificial_count") val artificialCount: Int,
    val revision: Long,
    @SerializedName("checkin_completed_at") val checkinCompletedAt: Long,
    val state: String? = null,
    @SerializedName("questionnaire_id") val questionnaireId: String? = null,
    @SerializedName("questionnaire_version") val questionnaireVersion: Int? = null,
    val answers: Map<String, List<String>>? = null,
    @SerializedName("calendar_edit") val calendarEdit: Boolean? = null,
    @SerializedName("daily_state") val dailyState: DailyCheckinState? = null
)
