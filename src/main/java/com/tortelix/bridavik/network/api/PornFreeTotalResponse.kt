/*
 * Wraps the total leaderboard data with a success flag; data is nullable.
 */
package com.tortelix.bridavik.network.api

data class PornFreeTotalResponse(
    val success: Boolean,
    val data: PornFreeTotalData?
)
