package com.tortelix.bridavik.analytics.experience

/**
 * Private, so only code in this file can use it.
 */
private data class FirstSupportedRelease(
    val appVersion: String,
    val appBuild: String
)
