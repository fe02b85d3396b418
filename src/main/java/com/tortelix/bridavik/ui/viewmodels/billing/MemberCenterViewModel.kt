/*
 * Loads the current user's subscription through the billing repository and exposes the result as
 * one state flow for the member center screen. load runs at most once unless forced, marks the
 * state as loading, then replaces the whole state with either the fetched data or an error
 * message.
 */
package com.tortelix.bridavik.ui.viewmodels.billing

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.network.api.BillingSubscriptionData
import com.tortelix.bridavik.network.repository.BillingRepository
import com.tortelix.bridavik.network.repository.NetworkResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MemberCenterViewModel @Inject constructor(
    private val billingRepository: BillingRepository,
) : ViewModel() {

    /**
     * Starts in the loading state so the screen shows progress before load is first called.
     */
    private val _uiState: MutableStateFlow<MemberCenterUiState> =
        MutableStateFlow(MemberCenterUiState(isLoading = true))
    val uiState: StateFlow<MemberCenterUiState> = _uiState.asStateFlow()

    /**
     * Set before the coroutine starts, so a second unforced call is skipped even while the first
     * request is still running or after it has failed.
     */
    private var hasLoadedOnce = false

    fun load(force: Boolean = false) {
        if (hasLoadedOnce && !force) return
        hasLoadedOnce = true

        viewModelScope.launch {
            Log.i(TAG, "load subscription/me start force=$force")
            // copy keeps any previously loaded subscription data visible during a forced reload
            // and only clears the old error.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            when (val result = billingRepository.getSubscriptionMe(force)) {
                is NetworkResult.Success -> {
                    logSubscriptionSuccess(result.data)
                    _uiState.value = MemberCenterUiState(
                        isLoading = false,
                        subscriptionData = result.data,
                        errorMessage = null,
                    )
                }

                is NetworkResult.Error -> {
                    // Falls back from the user-facing message to the raw message, then to a fixed
                    // default when both are blank.
                    val message = result.error.userMessage
                        .ifBlank { result.error.message.ifBlank { "获取会员信息失败" } }
                    Log.w(
                        TAG,
                        "load subscription/me failed message=${result.error.message}, " +
                            "userMessage=${result.error.userMessage}"
                    )
                    // A failure drops any earlier subscription data instead of keeping it next to
                    // the error.
                    _uiState.value = MemberCenterUiState(
                        isLoading = false,
                        subscriptionData = null,
                        errorMessage = message,
                    )
                }

                is NetworkResult.Loading -> Unit
            }
        }
    }

    private fun logSubscriptionSuccess(data: BillingSubscriptionData) {
        Log.i(
            TAG,
            "load subscription/me success isActive=${data.isActive}, " +
                "status=${data.status}, tierKey=${data.tierKey}, " +
                "currentPeriodStart=${data.currentPeriodStart}, " +
                "currentPeriodEnd=${data.currentPeriodEnd}, " +
                "serverTime=${data.serverTime}"
        )
    }

    private companion object {
        const val TAG = "MemberCenter"
    }
}
