/*
 * Exposes the night reminder preferences to the UI as a StateFlow and passes each user change to
 * the preferences store. Each setter launches its own coroutine in viewModelScope, so it returns
 * at once and the pending write is cancelled if the view model is cleared.
 */
package com.tortelix.bridavik.ui.viewmodels.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.appusage.NightReminderTarget
import com.tortelix.bridavik.utils.preferences.NightReminderPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted

@HiltViewModel
class NightReminderViewModel @Inject constructor(
    private val preferences: NightReminderPreferences
) : ViewModel() {

    /**
     * Starts from snapshot() so readers have a value before the flow first emits;
     * WhileSubscribed(2) stops collecting upstream 2 ms after the last subscriber leaves.
     */
    val state = preferences.state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = preferences.snapshot()
    )

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            preferences.setEnabled(enabled)
        }
    }

    fun setMonitoringWindow(startHour: Int, endHour: Int) {
        viewModelScope.launch {
            preferences.setMonitoringWindow(startHour, endHour)
        }
    }

    fun setTargetSelected(packageName: String, appName: String, selected: Boolean) {
        viewModelScope.launch {
            preferences.setTargetSelected(
                NightReminderTarget(packageName, appName),
                selected
            )
        }
    }
}
