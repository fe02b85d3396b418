/*
 * Copies a snapshot's version and skipped packages into a runtime policy and drops duplicate
 * blocked UIDs, keeping them in first-seen order.
 */
package com.tortelix.bridavik.service.vpn

class FirestackAppRuleMapper {
    fun map(snapshot: AppPolicySnapshot): MappedAppRuntimePolicy =
        MappedAppRuntimePolicy(
            snapshotVersion = snapshot.version,
            blockedUids = snapshot.blockedUids.toSet().toList(),
            skippedPackages = snapshot.skippedPackages,
        )
}
