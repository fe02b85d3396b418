/*
 * Pairs an app version with its build, both kept as plain strings.
 */
package com.tortelix.bridavik.analytics

data class AnalyticsRelease(
    val appVersion: String,
    val appBuild: String,
)
