/*
 * Pairs a wall-clock time with an elapsed-realtime reading.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveProtectionClockAnchor(
    val wallTimeMs: Long,
    val elapsedRealtimeMs: Long
)
