/*
 * Turns enabled app block rules into a snapshot of blocked UIDs by looking up each rule's package
 * in an identity snapshot. build keeps the UIDs of eligible identities and lists every other
 * enabled package as skipped. It then sorts the UIDs and hashes them with buildVersion, so the
 * version depends only on the UIDs and not on rule order. The clock is passed in as now, so
 * generatedAt can be fixed when needed.
 */
package com.tortelix.bridavik.service.vpn

import java.nio.ByteBuffer
import java.security.MessageDigest

class AppPolicySnapshotBuilder(
    private val now: () -> Long = { System.currentTimeMillis() }
) {
    fun build(
        rules: List<AppBlockRule>,
        identitySnapshot: AppIdentitySnapshot
    ): AppPolicySnapshot {
        // Disabled rules are dropped before deduplication, so for a repeated package the first
        // enabled rule is kept.
        val enabledRules = rules.filter { it.enabled }.distinctBy { it.packageName }
        // If two records share a package name, associateBy keeps the last one.
        val byPackage = identitySnapshot.records.associateBy { it.packageName }

        val blockedUids = mutableListOf<Int>()
        val skippedPackages = mutableListOf<String>()

        enabledRules.forEach { rule ->
            val identity = byPackage[rule.packageName]
            if (identity?.isEligible == true) {
                blockedUids += identity.uid
            } else if (identity != null && !identity.isEligible) {
                skippedPackages += rule.packageName
            } else {
                // Packages with no identity record are skipped too, so requestedPackageCount
                // always equals eligiblePackageCount plus the skipped list size.
                skippedPackages += rule.packageName
            }
        }

        // Example: UIDs 10050 and 10012 become [10012, 10050] whatever the rule order, so the
        // version is the same.
        val normalizedUids = blockedUids.sorted()
        return AppPolicySnapshot(
            version = buildVersion(normalizedUids),
            generatedAt = now(),
            blockedUids = normalizedUids,
            requestedPackageCount = enabledRules.size,
            eligiblePackageCount = normalizedUids.size,
            skippedPackages = skippedPackages
        )
    }

    // Hex SHA-256 over the UIDs, each written as 4 big-endian bytes.
    private fun buildVersion(blockedUids: List<Int>): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteBuffer.allocate(Int.SIZE_BYTES)
        blockedUids.forEach { uid ->
            buffer.clear()
            buffer.putInt(uid)
            digest.update(buffer.array())
        }
        return digest.digest().joinToString(separator = "") { byte ->
            "%02x".format(byte)
        }
    }
}
