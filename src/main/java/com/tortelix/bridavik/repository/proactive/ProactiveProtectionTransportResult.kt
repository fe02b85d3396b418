/*
 * Outcomes of a transport call: a snapshot on success, or one of three data-free states for
 * unsupported, inactive-account or failed calls.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveProtectionTransportResult {
    data class Success(val snapshot: ProactiveProtectionSnapshot) : ProactiveProtectionTransportResult
    data object Unsupported : ProactiveProtectionTransportResult
    data object AccountInactive : ProactiveProtectionTransportResult
    data object Failure : ProactiveProtectionTransportResult
}
