/*
 * Records one shadow-comparison event; absoluteDifferenceMs stays null unless a caller supplies
 * it.
 */
package com.tortelix.bridavik.repository.streak

data class CurrentStreakShadowDiagnostic(
    val operation: String,
    val result: String,
    val metric: String,
    val algorithmVersion: String,
    val absoluteDifferenceMs: Long? = null,
)
