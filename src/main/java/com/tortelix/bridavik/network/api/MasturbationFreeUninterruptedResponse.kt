/*
 * Envelope for the uninterrupted leaderboard reply; data may be null.
 */
package com.tortelix.bridavik.network.api

data class MasturbationFreeUninterruptedResponse(
    val success: Boolean,
    val data: MasturbationFreeUninterruptedData?
)
