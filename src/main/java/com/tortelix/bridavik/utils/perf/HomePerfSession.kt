/*
 * Holds one home session's id, its start on both clocks, its entry type and its route.
 */
package com.tortelix.bridavik.utils.perf

data class HomePerfSession(
    val id: String,
    val startedAtElapsedMs: Long,
    val startedAtWallTimeMs: Long,
    val entryType: HomeEntryType,
    val route: String,
)
