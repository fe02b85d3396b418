/*
 * Holds a pending flag and a sync-attention flag, both false by default.
 */
package com.tortelix.bridavik.repository.behavior

data class DeliveryState(
    val pending: Boolean = false,
    val syncAttention: Boolean = false,
)
