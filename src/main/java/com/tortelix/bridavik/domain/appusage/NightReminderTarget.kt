/*
 * Names one app to watch by its package name and display name.
 */
package com.tortelix.bridavik.domain.appusage

data class NightReminderTarget(
    val packageName: String,
    val appName: String
)
