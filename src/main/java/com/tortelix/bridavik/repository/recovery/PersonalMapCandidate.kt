package com.tortelix.bridavik.repository.recovery

/** Summary of a personal map candidate. */
data class PersonalMapCandidate(
    val insightId: String,
    val revision: Long,
    val scopeKey: String,
    val patternHash: String,
    val semanticHash: String,
    val status: String,
    val canConfirm: Boolean,
    val pattern: PersonalMapPattern,
    val evidence: PersonalMapEvidence,
)
