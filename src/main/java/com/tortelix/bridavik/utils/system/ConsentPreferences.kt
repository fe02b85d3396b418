package com.tortelix.bridavik.utils.system

import android.content.Context

/**
 * The user's stored answer to the terms/privacy consent ("quiitr_consent_prefs"): read when a
 * sign-in screen decides whether to open the agreement dialog, written when the user agrees or
 * unchecks, and cleared on logout.
 */
object ConsentPreferences {
    private const val PREFS_NAME = "quiitr_consent_prefs"
    private const val KEY_CONSENT_GRANTED = "consent_granted"

    fun isConsentGranted(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_CONSENT_GRANTED, false)

    fun setConsentGranted(context: Context, granted: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_CONSENT_GRANTED, granted).apply()
    }
}
