/*
 * Bundles check-in items and day with the pending count, attention fields and an optional server
 * copy of the day.
 */
package com.tortelix.bridavik.repository.dopamine

data class CustomCheckinSnapshot(
    val items: List<CustomCheckinItem>,
    val day: CustomCheckinDay,
    val pendingCount: Int,
    val attention: String? = null,
    val serverDay: CustomCheckinServerDay? = null,
    val hasPendingChanges: Boolean = false,
    val hasServerLegacyCompletion: Boolean = false,
    val attentionDate: String? = null,
)
