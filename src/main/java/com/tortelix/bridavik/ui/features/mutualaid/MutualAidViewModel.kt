package com.tortelix.bridavik.ui.features.mutualaid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The mutual-aid tab: which pane shows (the last one chosen, kept across starts) and the unread
 * counts on the pane switcher.
 */
@HiltViewModel
class MutualAidViewModel @Inject constructor(
    private val paneStorage: MutualAidPaneStorage,
    unreadAggregator: MutualAidUnreadAggregator,
) : ViewModel() {
    val currentPane: StateFlow<MutualAidPane> =
        paneStorage.observeLastPane().stateIn(viewModelScope, SharingStarted.Eagerly, MutualAidPane.Forum)

    val unreadState: StateFlow<MutualAidUnreadState> =
        unreadAggregator.unreadState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MutualAidUnreadState())

    private var lastForceRequestId: Long? = null

    fun selectPane(pane: MutualAidPane) {
        viewModelScope.launch { paneStorage.setLastPane(pane) }
    }

    /** Shows the requested pane once per request id. */
    fun onForcePaneRequested(request: MutualAidForcePaneRequest) {
        if (request.requestId == lastForceRequestId) return
        lastForceRequestId = request.requestId
        selectPane(request.pane)
    }
}

/** The unread badge of the mutual-aid tab in the bottom bar: the total, or null when nothing is unread. */
@HiltViewModel
class MutualAidBadgeViewModel @Inject constructor(
    unreadAggregator: MutualAidUnreadAggregator,
) : ViewModel() {
    val bottomBarUnreadCount: StateFlow<Int?> =
        unreadAggregator.unreadState
            .map { state -> state.total.takeIf { it > 0 } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
