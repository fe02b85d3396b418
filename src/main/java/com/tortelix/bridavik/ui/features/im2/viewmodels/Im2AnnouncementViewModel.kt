/*
 * Loads one conversation's latest announcement and its announcement history, and exposes them as
 * StateFlows for a screen along with loading, error and history-expanded state. `init` starts the
 * first load. `onRetry` reloads, and `onScreenStarted` reloads only when the invalidation use case
 * returns true. Loads never overlap: a request made during a load sets `reloadAfterCurrentLoad`,
 * and one more load runs after the current one ends.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.im2.model.Im2Announcement
import com.tortelix.bridavik.domain.im2.usecase.ConsumeIm2AnnouncementInvalidationUseCase
import com.tortelix.bridavik.domain.im2.usecase.GetIm2AnnouncementHistoryUseCase
import com.tortelix.bridavik.domain.im2.usecase.GetIm2LatestAnnouncementUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class Im2AnnouncementViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getLatestAnnouncement: GetIm2LatestAnnouncementUseCase,
    private val getAnnouncementHistory: GetIm2AnnouncementHistoryUseCase,
    private val consumeAnnouncementInvalidation: ConsumeIm2AnnouncementInvalidationUseCase
) : ViewModel() {

    /**
     * Read once from the saved-state arguments. Every load and invalidation check for this
     * ViewModel uses this same value.
     */
    val conversationId: String = savedStateHandle["conversationId"] ?: ""

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _latestAnnouncement = MutableStateFlow<Im2Announcement?>(null)
    val latestAnnouncement: StateFlow<Im2Announcement?> = _latestAnnouncement.asStateFlow()

    private val _historyAnnouncements = MutableStateFlow<List<Im2Announcement>>(emptyList())
    val historyAnnouncements: StateFlow<List<Im2Announcement>> = _historyAnnouncements.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _isHistoryExpanded = MutableStateFlow(false)
    val isHistoryExpanded: StateFlow<Boolean> = _isHistoryExpanded.asStateFlow()

    /**
     * Set when a load is requested while one is running, and cleared when that load finishes.
     * However many requests arrive in that time, they collapse into a single follow-up load.
     */
    private var reloadAfterCurrentLoad = false

    init {
        loadData()
    }

    private fun loadData() {
        if (_isLoading.value) {
            reloadAfterCurrentLoad = true
            return
        }
        _isLoading.value = true
        _errorMessage.value = null

        // The latest announcement is fetched before the history, one after the other. On a failed
        // fetch the previously shown value is kept rather than cleared.
        viewModelScope.launch {
            val latestResult = getLatestAnnouncement(conversationId)
            val historyResult = getAnnouncementHistory(conversationId)

            if (latestResult.isSuccess) {
                _latestAnnouncement.value = latestResult.getOrNull()
            }
            latestResult.exceptionOrNull()?.let { throwable ->
                _errorMessage.value = throwable.message ?: "加载公告失败"
            }

            if (historyResult.isSuccess) {
                _historyAnnouncements.value = historyResult.getOrThrow().announcements
            }
            // The latest-announcement error takes precedence. A history error is shown only when
            // the latest fetch succeeded.
            historyResult.exceptionOrNull()?.let { throwable ->
                if (_errorMessage.value == null) {
                    _errorMessage.value = throwable.message ?: "加载历史公告失败"
                }
            }

            // `_isLoading` must be false before the recursive `loadData()`; otherwise the guard
            // would just set the flag again and the follow-up load would never run.
            _isLoading.value = false
            if (reloadAfterCurrentLoad) {
                reloadAfterCurrentLoad = false
                loadData()
            }
        }
    }

    fun onRetry() {
        // If a load is in progress, `loadData` sets the flag again, so a retry during loading
        // still yields exactly one follow-up load.
        reloadAfterCurrentLoad = false
        loadData()
    }

    // 公告被标记为失效时重新加载。
    fun onScreenStarted() {
        // Nothing reloads when the use case returns false.
        if (consumeAnnouncementInvalidation(conversationId)) {
            loadData()
        }
    }

    fun toggleHistoryExpanded() {
        // This toggle is purely local UI state and never triggers a load.
        _isHistoryExpanded.value = !_isHistoryExpanded.value
    }
}
