/*
 * Drives the proactive protection moment screen. On creation it reads the instance id and open
 * source from navigation arguments, gets the session token, and asks the projection owner to open
 * the moment, mapping the result into UI state. The two feedback actions run only while the state
 * is Ready, send the ready instance's id and version, and replace the state with Completed or
 * Unavailable. All state goes through one private MutableStateFlow, exposed read-only, and a
 * single feedback job stops submissions from overlapping.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.proactive.ProactiveDeliveryResult
import com.tortelix.bridavik.repository.proactive.ProactiveMomentOpenSource
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionMoment
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProactiveProtectionMomentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val owner: ProactiveProtectionProjectionOwner,
    private val preferences: EncryptedUserPreferences
) : ViewModel() {
    /**
     * A missing argument becomes an empty id, which init treats as blank and so reports
     * Unavailable.
     */
    private val instanceId = savedStateHandle.get<String>(INSTANCE_ID_KEY).orEmpty()
    /**
     * Only the two known wire values map to a source; a missing or unknown value gives null, which
     * also leads init to Unavailable.
     */
    private val openSource = when (savedStateHandle.get<String>(OPEN_SOURCE_KEY)) {
        ProactiveMomentOpenSource.NOTIFICATION.wireValue -> ProactiveMomentOpenSource.NOTIFICATION
        ProactiveMomentOpenSource.APP_CARD.wireValue -> ProactiveMomentOpenSource.APP_CARD
        else -> null
    }
    private val mutableState = MutableStateFlow<ProactiveProtectionMomentUiState>(
        ProactiveProtectionMomentUiState.Loading
    )
    val state: StateFlow<ProactiveProtectionMomentUiState> = mutableState.asStateFlow()
    private var feedbackJob: Job? = null

    init {
        viewModelScope.launch {
            val token = preferences.authenticatedSession()?.first
            // If any of the three inputs is missing, the state goes straight to Unavailable and
            // openMoment is never called.
            val loaded = if (token == null || instanceId.isBlank() || openSource == null) {
                ProactiveProtectionMomentUiState.Unavailable
            } else {
                owner.openMoment(token, instanceId, openSource).toUiState()
            }
            mutableState.value = loaded
        }
    }

    /**
     * Both public actions share submitFeedback and differ only in which owner call it makes.
     */
    fun notNeededNow() = submitFeedback(skipToday = false)

    fun skipToday() = submitFeedback(skipToday = true)

    private fun submitFeedback(skipToday: Boolean) {
        // Taps during Loading or after a terminal state are ignored; the Ready snapshot taken here
        // supplies the id and version even if the state changes while the request runs.
        val ready = mutableState.value as? ProactiveProtectionMomentUiState.Ready ?: return
        // A second tap while a request is in flight is dropped, not queued, so at most one
        // feedback call runs at a time.
        if (feedbackJob?.isActive == true) return
        feedbackJob = viewModelScope.launch {
            val token = preferences.authenticatedSession()?.first
            // If the session is gone by the time of the tap, the screen ends in Unavailable and no
            // feedback is sent.
            if (token == null) {
                mutableState.value = ProactiveProtectionMomentUiState.Unavailable
                return@launch
            }
            val result = if (skipToday) {
                owner.skipToday(token, ready.instance.instanceId, ready.instance.version)
            } else {
                owner.notNeededNow(token, ready.instance.instanceId, ready.instance.version)
            }
            // Each of the two expected results maps to Completed with its own fixed message; any
            // other delivery result becomes Unavailable.
            mutableState.value = when (result) {
                ProactiveDeliveryResult.SkippedToday ->
                    ProactiveProtectionMomentUiState.Completed("今天不会再提醒")
                ProactiveDeliveryResult.NotNeededNow ->
                    ProactiveProtectionMomentUiState.Completed("已记录你现在不需要")
                else -> ProactiveProtectionMomentUiState.Unavailable
            }
        }
    }

    /**
     * Maps the repository moment one to one; Loading and Completed have no repository counterpart
     * and are set only by this view model.
     */
    private fun ProactiveProtectionMoment.toUiState(): ProactiveProtectionMomentUiState =
        when (this) {
            is ProactiveProtectionMoment.Ready ->
                ProactiveProtectionMomentUiState.Ready(instance, observationWindow)
            is ProactiveProtectionMoment.Observed ->
                ProactiveProtectionMomentUiState.Observed(instance, observationWindow)
            ProactiveProtectionMoment.Expired -> ProactiveProtectionMomentUiState.Expired
            ProactiveProtectionMoment.Unavailable -> ProactiveProtectionMomentUiState.Unavailable
        }

    /**
     * These are the argument names the navigation route must use for the instance id and the open
     * source wire value.
     */
    companion object {
        const val INSTANCE_ID_KEY = "instanceId"
        const val OPEN_SOURCE_KEY = "openSource"
    }
}
