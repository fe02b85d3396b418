/*
 * Holds one computed app block policy: its hashed version, creation time, sorted blocked UIDs,
 * counts and skipped packages.
 */
package com.tortelix.bridavik.service.vpn

data class AppPolicySnapshot(
    val version: String,
    val generatedAt: Long,
    val blockedUids: List<Int>,
    val requestedPackageCount: Int,
    val eligiblePackageCount: Int,
    val skippedPackages: List<String>
)
