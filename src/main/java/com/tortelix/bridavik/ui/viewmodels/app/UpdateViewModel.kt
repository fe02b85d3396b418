/*
 * Forwards update actions from the UI to UpdateController and exposes the controller's state to
 * the screen. Each action runs in its own coroutine on viewModelScope, so unfinished work is
 * cancelled when the ViewModel is cleared.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.update.UpdateController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateViewModel @Inject constructor(
    private val controller: UpdateController
) : ViewModel() {
    /**
     * Read once at construction, so every collector shares the object returned by observeState.
     */
    val state = controller.observeState()

    /**
     * Passes false to check, whereas checkManually passes true; that flag is the only difference
     * between the two.
     */
    fun onHomeEntered() {
        viewModelScope.launch { controller.check(false) }
    }

    fun checkManually() {
        viewModelScope.launch { controller.check(true) }
    }

    fun accept() {
        viewModelScope.launch { controller.acceptUpdate() }
    }

    fun dismissOptional() {
        viewModelScope.launch { controller.dismissOptional() }
    }

    fun confirmMobileDownload() {
        viewModelScope.launch { controller.confirmMobileDownload() }
    }

    fun cancelMobileDownload() {
        viewModelScope.launch { controller.cancelMobileDownload() }
    }

    /**
     * Repeated calls start separate coroutines that may overlap.
     */
    fun retry() {
        viewModelScope.launch { controller.retry() }
    }

    fun openInstallerPermission() {
        viewModelScope.launch { controller.openInstallerPermission() }
    }

    fun openNetworkSettings() {
        viewModelScope.launch { controller.openNetworkSettings() }
    }

    fun exitApp() {
        viewModelScope.launch { controller.exitApp() }
    }
}
