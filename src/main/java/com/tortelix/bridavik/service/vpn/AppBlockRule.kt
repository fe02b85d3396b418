/*
 * Holds whether blocking is switched on for one package name.
 */
package com.tortelix.bridavik.service.vpn

data class AppBlockRule(
    val packageName: String,
    val enabled: Boolean,
)
