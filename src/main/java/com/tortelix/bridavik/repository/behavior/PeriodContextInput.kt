/*
 * Pairs a next-decision context reference with an integer limit in seconds.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionContextReference

data class PeriodContextInput(
    val reference: NextDecisionContextReference,
    val maximumSeconds: Int
)
