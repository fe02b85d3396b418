/*
 * Carries six integer counters decoded by Gson, each read from either its snake_case key or its
 * camelCase alternate.
 */
package com.tortelix.bridavik.data.im2.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass all six; a counter missing from the JSON
 * comes back null, not zero.
 */
data class Im2WsQuitMetricsDto(
    @SerializedName(value = "health_value", alternate = ["healthValue"])
    val healthValue: Int?,
    @SerializedName(value = "porn_free_uninterrupted", alternate = ["pornFreeUninterrupted"])
    val pornFreeUninterrupted: Int?,
    @SerializedName(value = "porn_free_total", alternate = ["pornFreeTotal"])
    val pornFreeTotal: Int?,
    @SerializedName(value = "masturbation_free_uninterrupted", alternate = ["masturbationFreeUninterrupted"])
    val masturbationFreeUninterrupted: Int?,
    @SerializedName(value = "masturbation_free_total", alternate = ["masturbationFreeTotal"])
    val masturbationFreeTotal: Int?,
    @SerializedName(value = "early_wakeup_month_days", alternate = ["earlyWakeupMonthDays"])
    val earlyWakeupMonthDays: Int?,
)
