/*
 * Holds a period reference and its resolution, with an optional expected decision and basis denial
 * that default to null.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

data class NextDecisionPeriodSnapshot(
    val source: NextDecisionPeriodRef,
    val resolution: NextDecisionResolution,
    val expectedDecision: ExpectedPeriodDecision? = null,
    val expectedBasisDenial: ExpectedPeriodBasisDenial? = null
)
