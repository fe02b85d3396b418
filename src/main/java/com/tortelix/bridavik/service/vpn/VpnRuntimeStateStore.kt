/*
 * Holds one process-wide VPN UI state in a StateFlow; writers replace it outright or transform it
 * atomically, while readers only see a read-only view.
 */
package com.tortelix.bridavik.service.vpn

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object VpnRuntimeStateStore {
    private val _state = MutableStateFlow(VpnRuntimeUiState())
    val state = _state.asStateFlow()

    fun setEnabledByUser(enabled: Boolean) {
        _state.update { current -> current.copy(enabledByUser = enabled) }
    }

    fun publish(state: VpnRuntimeUiState) {
        _state.value = state
    }

    /**
     * The transform can run more than once under contention, so keep it free of side effects.
     */
    fun update(transform: (VpnRuntimeUiState) -> VpnRuntimeUiState) {
        _state.update(transform)
    }
}
