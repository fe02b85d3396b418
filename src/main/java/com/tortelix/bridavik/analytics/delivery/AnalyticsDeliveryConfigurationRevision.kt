/*
 * Hashes the revision material with SHA-256 and compares the hex digest with the one last saved in
 * private shared preferences. consumeChange returns true once for each new material value and
 * false after that. A lock keeps the read and the write of one instance together.
 */
package com.tortelix.bridavik.analytics.delivery

import android.content.Context
import android.content.SharedPreferences

import java.security.MessageDigest

/**
 * Stores a non-reversible delivery configuration revision.
 */
class AnalyticsDeliveryConfigurationRevision(
    context: Context,
    revisionMaterial: String,
) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val revision: String = revisionMaterial.sha256()
    private val lock = Any()

    /**
     * Consumes a configuration transition if the stored revision does not match the active one.
     */
    fun consumeChange(): Boolean {
        synchronized(lock) {
            if (preferences.getString(KEY_REVISION, null) == revision) {
                return false
            }
            // Returns the result of commit, so a failed write reports no change and the next call
            // tries again.
            return preferences.edit().putString(KEY_REVISION, revision).commit()
        }
    }

    private fun String.sha256(): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        return bytes.joinToString(separator = "", prefix = "") { byte ->
            "%02x".format(byte)
        }
    }

    private companion object {
        const val PREFERENCES_NAME: String = "analytics_delivery_configuration_v1"
        const val KEY_REVISION: String = "revision"
    }
}
