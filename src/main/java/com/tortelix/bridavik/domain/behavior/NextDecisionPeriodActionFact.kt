/*
 * Holds one recorded action fact as an immutable value; the attempt and original-fact fields
 * default to null when not given.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionPeriodActionFact(
    val factId: String,
    val sourceId: String,
    val actualActionKey: String,
    val status: String,
    val occurredAt: Long,
    val revision: Long,
    val actionAttemptId: String? = null,
    val originalFactType: String? = null,
    val originalFactId: String? = null
)
