/*
 * Holds the package name, version code and signer digest read from an APK.
 */
package com.tortelix.bridavik.update

data class APKIdentity(
    val packageName: String,
    val versionCode: Long,
    val signerSha256: String
)
