/*
 * Reports whether Private DNS is active on the device's current default network.
 */
package com.tortelix.bridavik.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

object PrivateDnsChecker {

    fun isPrivateDnsActive(context: Context): Boolean {
        // The link-properties flag exists only from API 28, so older devices report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = cm?.activeNetwork
        val props = network?.let { cm.getLinkProperties(it) }
        // A missing connectivity service, no active network or null link properties all yield
        // false.
        return props?.isPrivateDnsActive == true
    }
}
