package com.tortelix.bridavik.analytics.queue

/** Release identity of the running build. */
data class ReleaseContext(
    val platform: String,
    val appVersion: String,
    val appBuild: String,
    val manufacturer: String = "unknown",
    val releaseQa: Boolean = false,
)
