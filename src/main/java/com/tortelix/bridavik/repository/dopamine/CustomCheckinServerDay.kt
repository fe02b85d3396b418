/*
 * Carries one day of check-in data as held server-side: counts, revision and state, plus optional
 * request, completion, reset and daily-state details.
 */
package com.tortelix.bridavik.repository.dopamine

data class CustomCheckinServerDay(
    val localDate: String,
    val timezone: String,
    val naturalCount: Int,
    val artificialCount: Int,
    val revision: Long,
    val state: String,
    val requestId: String? = null,
    val checkinCompletedAt: Long? = null,
    val artificialResetAt: Long? = null,
    val artificialResetPrecision: String? = null,
    val dailyState: DailyCheckinState? = null,
)
