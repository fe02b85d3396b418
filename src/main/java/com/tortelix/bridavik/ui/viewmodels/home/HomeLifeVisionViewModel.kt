/*
 * Exposes the home screen's life vision goal text as a StateFlow, fed by a repository flow that is
 * collected from construction until the view model is cleared.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.home.HomeLifeVisionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeLifeVisionViewModel @Inject constructor(
    private val repository: HomeLifeVisionRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(HomeLifeVisionUiState())
    val uiState: StateFlow<HomeLifeVisionUiState> = _uiState.asStateFlow()

    init {
        observeLifeVision()
    }

    private fun observeLifeVision() {
        viewModelScope.launch {
            // Each emission replaces the whole state with a new object, so a null goal text from
            // the repository clears any earlier text.
            repository.observeSelectedGoalText().collect { goalText ->
                _uiState.value = HomeLifeVisionUiState(goalText = goalText)
            }
        }
    }
}
