/*
 * Carries, for one action key, a relieved count, a still-urge count and a qualifying flag.
 */
package com.tortelix.bridavik.repository.recovery

data class PersonalInsightActionEvidence(
    val actionKey: String,
    val relievedCount: Int,
    val stillUrgeCount: Int,
    val qualifying: Boolean,
)
