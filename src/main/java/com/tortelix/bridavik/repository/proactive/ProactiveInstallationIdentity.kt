/*
 * Hands out random UUIDs that persist in a private preferences file: one per installation, plus
 * one per argument combination for pending requests and for commands. Each method looks up its key
 * and, if the key is missing, generates a UUID and commits it synchronously. If the commit fails,
 * the method throws IllegalStateException.
 */
package com.tortelix.bridavik.repository.proactive

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProactiveInstallationIdentity @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val preferences = context.getSharedPreferences(
        "proactive_protection_identity",
        Context.MODE_PRIVATE,
    )

    /**
     * Every method locks the same preferences object, so concurrent first calls cannot store
     * different ids.
     */
    fun installationId(): String = synchronized(preferences) {
        preferences.getString(INSTALLATION_ID, null) ?: UUID.randomUUID().toString().also { value ->
            check(preferences.edit().putString(INSTALLATION_ID, value).commit())
        }
    }

    fun pendingRequestId(userId: String, riskWindowId: String, version: Long): String = synchronized(preferences) {
        // The key contains every argument, so user u1, window w and version 3 give pending_u1_w_3,
        // and a new version gets a fresh id.
        val key = "pending_${userId}_${riskWindowId}_$version"
        preferences.getString(key, null) ?: UUID.randomUUID().toString().also { value ->
            check(preferences.edit().putString(key, value).commit())
        }
    }

    fun pendingCommandRequestId(userId: String, planId: String, revision: Long, action: String): String =
        synchronized(preferences) {
            val key = "command_${userId}_${planId}_${revision}_$action"
            preferences.getString(key, null) ?: UUID.randomUUID().toString().also { value ->
                check(preferences.edit().putString(key, value).commit())
            }
        }

    private companion object {
        const val INSTALLATION_ID = "installation_id"
    }
}
