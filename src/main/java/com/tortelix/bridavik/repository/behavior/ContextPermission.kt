/*
 * Records a personalization grant with its timing values and erasure generation; continuity
 * defaults to known.
 */
package com.tortelix.bridavik.repository.behavior

data class ContextPermission(
    val grant: PersonalizationGrant,
    val observedAt: Long,
    val elapsedAt: Long,
    val expiresAt: Long,
    val erasureGeneration: Long,
    val continuityKnown: Boolean = true
)
