/*
 * Exposes one device-local boolean, enhanced browser blocking, from the "website_blocker_prefs"
 * file, with false as the value until one is set.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import androidx.core.content.edit

/**
 * Persists website blocker settings in its own device-local preferences file.
 */
class WebsiteBlockerPreferences(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE,
    )

    /**
     * Reads come straight from prefs with no in-memory copy. Each assignment writes through with
     * edit's default asynchronous apply.
     */
    var isEnhancedBrowserBlockingEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENHANCED_BROWSER_BLOCKING_ENABLED, false)
        set(value) {
            prefs.edit { putBoolean(KEY_ENHANCED_BROWSER_BLOCKING_ENABLED, value) }
        }

    companion object {
        private const val PREFS_NAME = "website_blocker_prefs"
        private const val KEY_ENHANCED_BROWSER_BLOCKING_ENABLED = "enhanced_browser_blocking_enabled"
    }
}
