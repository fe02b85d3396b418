/*
 * Records one day's change in artificial count, with an optional reset time.
 */
package com.tortelix.bridavik.repository.dopamine

data class CustomCheckinProjectionIntent(
    val id: String,
    val localDate: String,
    val previousArtificialCount: Int,
    val artificialCount: Int,
    val resetAt: Long?
)
