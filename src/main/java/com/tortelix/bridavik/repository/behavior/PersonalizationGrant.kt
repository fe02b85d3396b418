/*
 * Pairs a personalization session with a numeric version; data-class equality compares both
 * fields.
 */
package com.tortelix.bridavik.repository.behavior

data class PersonalizationGrant(
    val session: PersonalizationSession,
    val version: Long
)
