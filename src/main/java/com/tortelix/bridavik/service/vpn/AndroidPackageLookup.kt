/*
 * Answers package questions through PackageManager and treats any lookup failure as a missing
 * package. In that case lookupUid gives null, the system-app and shared-uid checks give false, and
 * the user handle is computed from uid 0.
 */
package com.tortelix.bridavik.service.vpn

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class AndroidPackageLookup(
    private val packageManager: PackageManager,
) : PackageLookup {
    override fun lookupUid(packageName: String): Int? =
        runCatching {
            packageManager.getApplicationInfo(packageName, 0).uid
        }.getOrNull()

    override fun isSystemApp(packageName: String): Boolean {
        val info = runCatching { packageManager.getApplicationInfo(packageName, 0) }.getOrNull() ?: return false
        return (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0 ||
            (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    }

    override fun isSharedUid(packageName: String): Boolean {
        val uid = lookupUid(packageName) ?: return false
        val packages = packageManager.getPackagesForUid(uid).orEmpty()
        return packages.size > 1
    }

    /**
     * Integer division by the per-user uid range, for example uid 1010123 / 100000 = 10; an
     * unknown package yields 0.
     */
    override fun getUserHandle(packageName: String): Int = (lookupUid(packageName) ?: 0) / PER_USER_RANGE

    private companion object {
        const val PER_USER_RANGE = 100_000
    }
}
