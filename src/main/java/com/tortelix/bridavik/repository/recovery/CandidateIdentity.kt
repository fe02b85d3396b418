/*
 * Value identity for a candidate insight, where data class equality compares all four fields.
 */
package com.tortelix.bridavik.repository.recovery

internal data class CandidateIdentity(
    val insightId: String,
    val revision: Long,
    val contextValue: String,
    val sampleCount: Int
)
