/*
 * Keeps a home-screen summary whose days-left figure comes from a birthday string fetched from the
 * user profile repository and from the current date. Five private state flows hold the inputs, and
 * uiState combines them, so any change re-runs the calculator and emits a new
 * HomeProfileSummaryUiState. Nothing is fetched until refresh() is called; until then the birthday
 * stays null and hasLoadedOnce stays false.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.HomeProfileSummaryCalculator
import com.tortelix.bridavik.repository.UserProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HomeProfileSummaryViewModel @Inject constructor(
    private val userProfileRepository: UserProfileRepository
) : ViewModel() {

    private val birthdayFlow = MutableStateFlow<String?>(null)
    private val todayFlow = MutableStateFlow(LocalDate.now())
    private val isLoadingFlow = MutableStateFlow(false)
    private val hasLoadedOnceFlow = MutableStateFlow(false)
    private val lastLoadedAtFlow = MutableStateFlow(0L)

    /**
     * Each emission recomputes lifeDaysLeft from the latest birthday text and date. Every input is
     * a MutableStateFlow with a starting value, so combine can emit as soon as it is collected.
     */
    val uiState: StateFlow<HomeProfileSummaryUiState> = combine(
        birthdayFlow,
        todayFlow,
        isLoadingFlow,
        hasLoadedOnceFlow,
        lastLoadedAtFlow
    ) { birthdayText, today, isLoading, hasLoadedOnce, lastLoadedAt ->
        HomeProfileSummaryUiState(
            lifeDaysLeft = HomeProfileSummaryCalculator.computeLifeDaysLeft(birthdayText, today),
            isLoading = isLoading,
            hasLoadedOnce = hasLoadedOnce,
            lastLoadedAt = lastLoadedAt
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MS),
        initialValue = HomeProfileSummaryUiState()
    )

    fun refresh() {
        // The date is read again on each refresh, so a ViewModel kept alive across midnight does
        // not count from a stale day.
        todayFlow.value = LocalDate.now()
        isLoadingFlow.value = true
        viewModelScope.launch {
            val birthdayText = userProfileRepository.fetchHomeProfileBirthday()
            birthdayFlow.value = birthdayText
            hasLoadedOnceFlow.value = true
            lastLoadedAtFlow.value = System.currentTimeMillis()
            // Loading is cleared only after the birthday, hasLoadedOnce and the timestamp have
            // been set.
            isLoadingFlow.value = false
        }
    }

    private companion object {
        /**
         * The combined upstream keeps running for five seconds after the last collector leaves, so
         * short gaps such as a rotation do not restart it.
         */
        const val SUBSCRIPTION_TIMEOUT_MS = 5_000L
    }
}
