/*
 * Envelope keyed by property names; data is nullable, so check it.
 */
package com.tortelix.bridavik.network.api

data class LeaderboardResponse(
    val success: Boolean,
    val data: LeaderboardData?
)
