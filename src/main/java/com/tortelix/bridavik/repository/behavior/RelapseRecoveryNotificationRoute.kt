/*
 * Turns an incoming intent into a notification identity, or null when the intent is absent, has
 * another action or lacks either id.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Intent

object RelapseRecoveryNotificationRoute {
    fun resolveIdentity(intent: Intent?): RelapseRecoveryNotificationIdentity? {
        if (intent == null || intent.action != "com.tortelix.bridavik.action.RELAPSE_RECOVERY") {
            return null
        }
        // Blank extras are treated as absent, so either one blank makes the result null.
        val userId = intent.getStringExtra("user_id")
            ?.takeIf { it.isNotBlank() }
        val episodeId = intent.getStringExtra("episode_id")
            ?.takeIf { it.isNotBlank() }
        return if (userId == null || episodeId == null) {
            null
        } else {
            RelapseRecoveryNotificationIdentity(
                userId = userId,
                episodeId = episodeId,
            )
        }
    }
}
