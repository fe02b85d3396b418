/*
 * Models the states of the proactive protection moment screen. The screen sits in Loading until
 * the first lookup finishes. It then shows Ready, Observed, Expired or Unavailable, and moves to
 * Completed only after feedback is sent from Ready.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import com.tortelix.bridavik.repository.proactive.ProactiveObservationWindow
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance

sealed interface ProactiveProtectionMomentUiState {
    data object Loading : ProactiveProtectionMomentUiState

    data class Ready(
        val instance: ProactiveReminderInstance,
        val observationWindow: ProactiveObservationWindow?
    ) : ProactiveProtectionMomentUiState

    data class Completed(val message: String) : ProactiveProtectionMomentUiState

    /**
     * Observed always carries an observation window, whereas the window in Ready may be null.
     */
    data class Observed(
        val instance: ProactiveReminderInstance,
        val observationWindow: ProactiveObservationWindow
    ) : ProactiveProtectionMomentUiState

    data object Expired : ProactiveProtectionMomentUiState

    data object Unavailable : ProactiveProtectionMomentUiState
}
