/*
 * Groups state store, diagnostics buffer and clock; defaults are the singleton store, a new buffer
 * and wall-clock milliseconds.
 */
package com.tortelix.bridavik.service.vpn

data class VpnRuntimeInstrumentation(
    val stateStore: VpnRuntimeStateStore = VpnRuntimeStateStore,
    val diagnosticsBuffer: VpnDiagnosticsBuffer = VpnDiagnosticsBuffer(),
    val now: () -> Long = { System.currentTimeMillis() },
)
