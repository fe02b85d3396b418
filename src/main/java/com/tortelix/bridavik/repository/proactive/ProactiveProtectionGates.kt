/*
 * Holds contract and config versions, per-feature switches and an optional dual-channel snapshot.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveProtectionGates(val contractVersion: Int, val configVersion: Long, val riskWindowGeneration: Boolean, val planManagement: Boolean, val instanceGeneration: Boolean, val androidDelivery: Boolean, val dualChannel: ProactiveDualChannelSnapshot? = null)
