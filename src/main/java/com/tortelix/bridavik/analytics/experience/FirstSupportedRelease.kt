/*
 * Pairs an app version string with its build string.
 */
package com.tortelix.bridavik.analytics.experience

internal data class FirstSupportedRelease(
    val appVersion: String,
    val appBuild: String
)
