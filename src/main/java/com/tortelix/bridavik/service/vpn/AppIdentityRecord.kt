/*
 * Resolved identity facts for one package; only records with RESOLVED status count as eligible.
 */
package com.tortelix.bridavik.service.vpn

data class AppIdentityRecord(
    val packageName: String,
    val uid: Int,
    val userHandle: Int,
    val isSystemApp: Boolean,
    val isSharedUid: Boolean,
    val status: AppIdentityResolutionStatus,
) {
    val isEligible: Boolean
        get() = status == AppIdentityResolutionStatus.RESOLVED
}
