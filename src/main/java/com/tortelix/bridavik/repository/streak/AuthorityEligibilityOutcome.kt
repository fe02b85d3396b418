/*
 * Holds one authority eligibility result; both lists default to empty and nextObservationAtMs
 * defaults to null.
 */
package com.tortelix.bridavik.repository.streak

data class AuthorityEligibilityOutcome(
    val authorityState: String,
    val evidence: String,
    val zeroDiffCount: Int,
    val mismatchFields: List<String> = emptyList(),
    val evidenceFlags: List<String> = emptyList(),
    val nextObservationAtMs: Long? = null,
)
