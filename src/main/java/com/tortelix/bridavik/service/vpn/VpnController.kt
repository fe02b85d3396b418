/*
 * Starts, stops and refreshes the VPN service through intents, persists the user's on/off choice
 * in private shared preferences, and mirrors that choice into VpnRuntimeStateStore. startVpn and
 * stopVpn each write the preference before sending their intent, so restoreVpnIfNeeded and the
 * store see the new choice even if the service has not reacted yet. The exposed state comes
 * straight from the store.
 */
package com.tortelix.bridavik.service.vpn

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VpnController @Inject constructor(
    @param:ApplicationContext private val context: Context,
) {
    private val prefs by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Seeds the shared runtime store from the stored choice once, when the singleton is created,
     * so observers start with the persisted value.
     */
    init {
        VpnRuntimeStateStore.setEnabledByUser(isVpnEnabledByUser())
    }

    fun startVpn(reason: String = "unspecified") {
        setVpnEnabledByUser(true)
        val intent = Intent(context, QuittrVpnService::class.java).apply {
            action = "com.tortelix.bridavik.vpn.START"
            putExtra("reason", reason)
        }
        // On O and later, a start from the background needs startForegroundService, which obliges
        // the service to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun stopVpn() {
        setVpnEnabledByUser(false)
        val intent = Intent(context, QuittrVpnService::class.java).apply {
            action = "com.tortelix.bridavik.vpn.STOP"
        }
        context.startService(intent)
    }

    val state = VpnRuntimeStateStore.state

    fun refreshPolicies() {
        val intent = Intent(context, QuittrVpnService::class.java).apply {
            action = "com.tortelix.bridavik.vpn.REFRESH"
        }
        context.startService(intent)
    }

    /**
     * Restarts the VPN when the user has previously toggled it on, it is
     * currently stopped and [VpnService.prepare] reports that consent is
     * already granted.
     */
    fun restoreVpnIfNeeded() {
        if (!isVpnEnabledByUser()) return
        // Returns early for any stage other than STOPPED, so a second start is not sent while the
        // VPN is already active.
        if (state.value.stage != VpnStage.STOPPED) return
        if (VpnService.prepare(context) == null) {
            startVpn(reason = "VpnController.restoreVpnIfNeeded(permissionGranted)")
        }
    }

    private fun setVpnEnabledByUser(enabled: Boolean) {
        prefs.edit { putBoolean(KEY_VPN_ENABLED_BY_USER, enabled) }
        VpnRuntimeStateStore.setEnabledByUser(enabled)
    }

    fun isVpnEnabledByUser(): Boolean =
        prefs.getBoolean(KEY_VPN_ENABLED_BY_USER, false)

    companion object {
        private const val PREFS_NAME = "vpn_preferences"
        private const val KEY_VPN_ENABLED_BY_USER = "vpn_enabled_by_user"
    }
}
