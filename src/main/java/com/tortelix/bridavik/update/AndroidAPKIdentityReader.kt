/*
 * Reads an APK file on disk through PackageManager and reduces it to an APKIdentity. The identity
 * holds the package name, the version code and a lowercase hex SHA-256 of the signing certificate.
 * An archive that cannot be parsed, or that does not have exactly one signer, yields null.
 */
package com.tortelix.bridavik.update

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

class AndroidAPKIdentityReader(private val packageManager: PackageManager) : APKIdentityReader {
    override fun read(path: String): APKIdentity? {
        val packageInfo = packageInfo(path) ?: return null
        // Null here covers both a missing signer list and a list with more than one signer.
        val signer = singleSigner(packageInfo) ?: return null
        // Each byte becomes two lowercase hex digits, so the 32-byte digest always gives 64
        // characters.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(signer.toByteArray())
            .joinToString(separator = "") { byte -> "%02x".format(byte) }
        return APKIdentity(
            packageName = packageInfo.packageName,
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            },
            signerSha256 = digest
        )
    }

    /**
     * Signing certificate data is requested, and the flag and overload used depend on the API
     * level.
     */
    private fun packageInfo(path: String): PackageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageArchiveInfo(
            path,
            PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            @Suppress("DEPRECATION")
            PackageManager.GET_SIGNATURES
        }
        @Suppress("DEPRECATION")
        packageManager.getPackageArchiveInfo(path, flags)
    }

    @Suppress("DEPRECATION")
    private fun singleSigner(packageInfo: PackageInfo): Signature? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and later the signer comes from signingInfo, and before that from the
            // signatures array.
            packageInfo.signingInfo?.apkContentsSigners?.takeIf { it.size == 1 }?.first()
        } else {
            packageInfo.signatures?.takeIf { it.size == 1 }?.first()
        }
}
