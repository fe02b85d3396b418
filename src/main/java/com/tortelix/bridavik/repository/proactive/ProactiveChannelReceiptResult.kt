/*
 * Lists the possible results of a proactive channel receipt: two cases carry a
 * ProactiveChannelSummary, and the remaining eight are payload-free data objects.
 */
package com.tortelix.bridavik.repository.proactive

/**
 * Because the interface is sealed, a when over it can be exhaustive without an else branch.
 */
sealed interface ProactiveChannelReceiptResult {
    data class Accepted(val summary: ProactiveChannelSummary) : ProactiveChannelReceiptResult
    data class Deduplicated(val summary: ProactiveChannelSummary) : ProactiveChannelReceiptResult
    data object AccountInactive : ProactiveChannelReceiptResult
    data object NotFound : ProactiveChannelReceiptResult
    data object Conflict : ProactiveChannelReceiptResult
    data object Gone : ProactiveChannelReceiptResult
    data object Unsupported : ProactiveChannelReceiptResult
    data object Invalid : ProactiveChannelReceiptResult
    data object Unprocessable : ProactiveChannelReceiptResult
    data object Failure : ProactiveChannelReceiptResult
}
