/*
 * Holds one screen's perf-timing session; the probe keys its effects by id.
 */
package com.tortelix.bridavik.utils.perf

/**
 * Equality compares all three fields, since this is a data class.
 */
data class ScreenPerfSession(
    val id: String,
    val startedAtElapsedMs: Long,
    val route: String,
)
