/*
 * Pairs a paid activation command with its stored row id.
 */
package com.tortelix.bridavik.analytics.activation

data class StoredPaidActivationCommand(
    val id: Long,
    val command: PaidActivationCommand,
)
