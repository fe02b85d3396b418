/*
 * Keeps a random UUID in private shared preferences, generating and saving it on the first call,
 * and returns its SHA-256 hash as hex. Later calls reuse the stored value, so the hash stays the
 * same until the preferences are cleared.
 */
package com.tortelix.bridavik.update

import android.content.Context
import androidx.core.content.edit
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

class UpdateInstallationIdStore(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun normalizedHash(): String {
        val raw = preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit { putString(KEY, it) }
        }
        // Formatting each byte with %02x gives two lowercase hex digits even for negative bytes,
        // so the result is always 64 characters.
        return MessageDigest.getInstance("SHA-256")
            .digest(raw.toByteArray(StandardCharsets.UTF_8))
            .joinToString(separator = "", prefix = "") { "%02x".format(it) }
    }

    private companion object {
        const val PREFERENCES = "android_update"
        const val KEY = "update_installation_id"
    }
}
