/*
 * User and episode ids that RelapseRecoveryNotificationRoute extracts from an intent.
 */
package com.tortelix.bridavik.repository.behavior

data class RelapseRecoveryNotificationIdentity(
    val userId: String,
    val episodeId: String,
)
