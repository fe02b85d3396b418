package com.tortelix.bridavik.domain.streak

/** One fact in the history used to calculate the current abstinence streak. */
data class CurrentAbstinenceFact(
    val factId: String,
    val kind: String,
    val occurredAtMs: Long,
    val status: String,
    val precision: String,
)
