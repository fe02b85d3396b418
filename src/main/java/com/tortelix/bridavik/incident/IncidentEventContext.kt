/*
 * Describes the app version and build, plus an optional OS, device class and network.
 */
package com.tortelix.bridavik.incident

data class IncidentEventContext(
    val appVersion: String,
    val appBuild: String,
    val osVersion: String? = null,
    val deviceClass: String? = null,
    val networkType: String? = null
)
