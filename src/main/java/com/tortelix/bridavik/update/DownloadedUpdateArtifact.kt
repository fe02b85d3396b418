/*
 * Location and byte size of a downloaded update file.
 */
package com.tortelix.bridavik.update

internal data class DownloadedUpdateArtifact(
    val path: String,
    val size: Long,
)
