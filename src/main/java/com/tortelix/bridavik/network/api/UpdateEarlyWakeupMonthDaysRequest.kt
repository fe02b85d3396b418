/*
 * Request body that sends the new early-wakeup month-day count under early_wakeup_month_days.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class UpdateEarlyWakeupMonthDaysRequest(
    @SerializedName("early_wakeup_month_days")
    val earlyWakeupMonthDays: Int
)
