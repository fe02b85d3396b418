/*
 * Checks a downloaded APK on the IO dispatcher and throws UpdateOperationException at the first
 * mismatch. The cheap size test runs before hashing the file, then package, version and signer are
 * read from the APK itself. Size and digest failures are marked retryable; identity failures are
 * not.
 */
package com.tortelix.bridavik.update

import java.io.File
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateArtifactVerifier(
    private val identityReader: APKIdentityReader,
    private val trustedSignerSha256: String,
    private val expectedPackageName: String,
    private val currentVersionCode: Long
) {
    suspend fun verify(artifact: DownloadedUpdateArtifact, release: UpdateRelease) = withContext(Dispatchers.IO) {
        val file = File(artifact.path)
        // Both the file on disk and the size recorded with the artifact must equal the release
        // size.
        if (!file.isFile || file.length() != release.fileSize || artifact.size != release.fileSize) {
            throw UpdateOperationException("artifact_size_mismatch", retryable = true)
        }
        if (file.sha256() != release.sha256) {
            throw UpdateOperationException("artifact_sha256_mismatch", retryable = true)
        }
        val identity = identityReader.read(file.absolutePath)
            ?: throw UpdateOperationException("apk_identity_unreadable", retryable = false)
        if (identity.packageName != expectedPackageName) {
            throw UpdateOperationException("apk_package_mismatch", retryable = false)
        }
        // The version must equal the release's and also be newer than the running app.
        if (identity.versionCode != release.versionCode || identity.versionCode <= currentVersionCode) {
            throw UpdateOperationException("apk_version_mismatch", retryable = false)
        }
        // The signer must match both the release metadata and the trusted signer given at
        // construction.
        if (identity.signerSha256 != release.signerSha256 || identity.signerSha256 != trustedSignerSha256) {
            throw UpdateOperationException("apk_signer_mismatch", retryable = false)
        }
    }

    private fun File.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                if (read > 0) digest.update(buffer, 0, read)
            }
        }
        // Two lowercase hex digits per byte give a 64-character string, the form compared with
        // release.sha256.
        return digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }
    }
}
