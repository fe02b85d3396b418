package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireOption
import com.google.gson.annotations.SerializedName

data class RelapseQuestionnaireOptionData(
    val id: String,
    val label: String,
    @SerializedName("start_minute_inclusive")
    val startMinuteInclusive: Int?,
    @SerializedName("end_minute_exclusive")
    val endMinuteExclusive: Int?,
) {
    /**
     * Bounds pass through as they are, so null stays null and the start stays inclusive and the
     * end exclusive.
     */
    fun toDomain(): RelapseQuestionnaireOption {
        return RelapseQuestionnaireOption(
            id = id,
            label = label,
            startMinutes = startMinuteInclusive,
            endMinutes = endMinuteExclusive,
        )
    }
}
