package com.tortelix.bridavik.repository.streak

import java.time.LocalDate

/**
 * Both startedAtMs and recordDate may be null. recordDate defaults to null when omitted.
 */
data class StreakOriginEvidence(
    val kind: StreakOriginKind,
    val startedAtMs: Long?,
    val recordDate: LocalDate? = null
)
