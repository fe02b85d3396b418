/*
 * Runs an injected setup function and an injected push-registration function at most once each per
 * instance; both public methods are synchronized.
 */
package com.tortelix.bridavik.utils

import android.content.Context

internal class UmengSdkInitialization(
    private val initialize: (Context) -> Unit,
    private val registerPush: (Context) -> Unit
) {
    private var initialized = false
    private var registrationStarted = false

    @Synchronized
    fun ensureInitialized(context: Context) {
        if (initialized) return
        initialize(context)
        // Set only after initialize returns, so a throwing setup is retried on the next call.
        initialized = true
    }

    @Synchronized
    fun onForegroundStart(context: Context) {
        ensureInitialized(context)
        registerOnce(context)
    }

    private fun registerOnce(context: Context) {
        if (registrationStarted) return
        registerPush(context)
        // Likewise set only after registerPush returns without throwing.
        registrationStarted = true
    }
}
