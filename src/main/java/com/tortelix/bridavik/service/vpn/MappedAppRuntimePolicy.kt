/*
 * Carries one snapshot version's blocked UIDs and its skipped package names.
 */
package com.tortelix.bridavik.service.vpn

data class MappedAppRuntimePolicy(
    val snapshotVersion: String,
    val blockedUids: List<Int>,
    val skippedPackages: List<String>
)
