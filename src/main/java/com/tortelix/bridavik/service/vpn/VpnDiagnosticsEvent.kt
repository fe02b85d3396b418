/*
 * Immutable diagnostics entry with a time, a category, a message and an optional related issue.
 */
package com.tortelix.bridavik.service.vpn

data class VpnDiagnosticsEvent(
    val occurredAt: Long,
    val category: VpnDiagnosticsCategory,
    val message: String,
    val issue: VpnIssue? = null,
)
