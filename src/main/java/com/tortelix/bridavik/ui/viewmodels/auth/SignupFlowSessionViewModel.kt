/*
 * Exposes the signup coordinator's session to the UI and forwards each completion request to it,
 * launching the call in viewModelScope, which cancels it when the view model is cleared.
 */
package com.tortelix.bridavik.ui.viewmodels.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SignupFlowSessionViewModel @Inject constructor(
    private val coordinator: SignupFlowSessionCoordinator
) : ViewModel() {

    /**
     * Passed straight through from the coordinator, so observers see its state directly.
     */
    val session = coordinator.session

    fun completeIntro() {
        viewModelScope.launch { coordinator.completeIntro() }
    }

    fun completeSubscription() {
        viewModelScope.launch { coordinator.completeSubscription() }
    }

    fun clearCompletedSession() {
        viewModelScope.launch { coordinator.clearCompletedSession() }
    }
}
