/*
 * Maps lowercase wire strings onto maturity, reference-state and revision-state enum constants,
 * returning null for any unrecognised text so callers choose how to treat unknown values.
 */
package com.tortelix.bridavik.repository.longtermchange

object LongTermObservationWireContract {
    /**
     * Matching is exact and case-sensitive, so "Final" or " final" yields null.
     */
    fun maturity(value: String): LongTermObservationMaturity? = when (value) {
        "provisional" -> LongTermObservationMaturity.PROVISIONAL
        "final" -> LongTermObservationMaturity.FINAL
        "revised" -> LongTermObservationMaturity.REVISED
        else -> null
    }

    fun referenceState(value: String): LongTermObservationReferenceState? = when (value) {
        "active" -> LongTermObservationReferenceState.ACTIVE
        "invalidated" -> LongTermObservationReferenceState.INVALIDATED
        "redacted" -> LongTermObservationReferenceState.REDACTED
        else -> null
    }

    /**
     * Unlike referenceState, this also accepts "current" and "superseded"; the shared words map to
     * same-named constants of a different enum.
     */
    fun revisionState(value: String): LongTermObservationRevisionState? = when (value) {
        "current" -> LongTermObservationRevisionState.CURRENT
        "superseded" -> LongTermObservationRevisionState.SUPERSEDED
        "invalidated" -> LongTermObservationRevisionState.INVALIDATED
        "redacted" -> LongTermObservationRevisionState.REDACTED
        else -> null
    }
}
