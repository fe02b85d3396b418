/*
 * Exposes the widget configuration from the repository as a state flow for a management screen and
 * forwards each toggle, delete and edit to the repository in its own coroutine. None of the
 * methods change state directly; what the screen shows comes only from repository.stateFlow.
 */
package com.tortelix.bridavik.ui.viewmodels.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.widget.data.CustomCountdownItem
import com.tortelix.bridavik.widget.data.WidgetConfigRepository
import com.tortelix.bridavik.widget.data.WidgetManagementState
import com.tortelix.bridavik.widget.data.WidgetSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class WidgetManagementViewModel @Inject constructor(
    private val repository: WidgetConfigRepository
) : ViewModel() {

    /**
     * Until the repository emits, subscribers see the default settings and no custom items. The
     * upstream stays collected for 5 seconds after the last subscriber leaves, so short gaps do
     * not restart it.
     */
    val state: StateFlow<WidgetManagementState> =
        repository.stateFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = WidgetManagementState(
                settings = WidgetSettings.DEFAULT,
                customItems = emptyList()
            )
        )

    fun setLifeEnabled(enabled: Boolean) {
        viewModelScope.launch { repository.setLifeEnabled(enabled) }
    }

    fun setStreakEnabled(enabled: Boolean) {
        viewModelScope.launch { repository.setStreakEnabled(enabled) }
    }

    fun deleteCustomItem(id: String) {
        viewModelScope.launch { repository.deleteCustomItem(id) }
    }

    fun updateCustomItem(item: CustomCountdownItem) {
        viewModelScope.launch { repository.updateCustomItem(item) }
    }
}
