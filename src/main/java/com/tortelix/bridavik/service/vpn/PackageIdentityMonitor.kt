/*
 * Listens for package added, removed, replaced and changed broadcasts and passes the affected
 * package name to one callback. register installs at most one receiver. unregister removes it and
 * clears the field so register can run again. The public onPackage methods call the same callback,
 * so calling them directly has the same effect as a broadcast.
 */
package com.tortelix.bridavik.service.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class PackageIdentityMonitor(
    private val onIdentityChanged: (String) -> Unit
) {
    private var receiver: BroadcastReceiver? = null

    fun register(context: Context) {
        // Guards against a second registration, which would deliver every broadcast twice.
        if (receiver != null) return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            // Package broadcasts carry a package URI, and the filter only matches them when this
            // data scheme is declared.
            addDataScheme("package")
        }
        val packageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // For a package URI the scheme-specific part is the bare package name. Intents
                // without data are dropped.
                val packageName = intent?.data?.schemeSpecificPart ?: return
                when (intent.action) {
                    Intent.ACTION_PACKAGE_ADDED -> onPackageAdded(packageName)
                    Intent.ACTION_PACKAGE_REMOVED -> onPackageRemoved(packageName)
                    Intent.ACTION_PACKAGE_REPLACED -> onPackageReplaced(packageName)
                    Intent.ACTION_PACKAGE_CHANGED -> onIdentityChanged(packageName)
                }
            }
        }
        context.registerReceiver(packageReceiver, filter)
        receiver = packageReceiver
    }

    fun unregister(context: Context) {
        val current = receiver ?: return
        // Errors from unregisterReceiver are swallowed, so the field is cleared either way.
        runCatching {
            context.unregisterReceiver(current)
        }
        receiver = null
    }

    fun onPackageAdded(packageName: String) {
        onIdentityChanged(packageName)
    }

    fun onPackageRemoved(packageName: String) {
        onIdentityChanged(packageName)
    }

    fun onPackageReplaced(packageName: String) {
        onIdentityChanged(packageName)
    }
}
