/*
 * Exposes the notification list held by the manager, loads it once when the view model is created,
 * and runs the mark-read calls on the manager in viewModelScope.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.ui.app.OperationalNotificationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OperationalNotificationViewModel @Inject constructor(
    private val manager: OperationalNotificationManager
) : ViewModel() {
    val notifications = manager.notifications

    init {
        viewModelScope.launch { manager.loadList() }
    }

    /** 标记全部已读。仅成功时重新加载列表，结果通过 onComplete 回传。 */
    fun markAllRead(onComplete: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            val success = manager.markAllRead()
            // A failed mark-all skips the reload and still reports false to the caller.
            if (success) manager.loadList()
            onComplete(success)
        }
    }

    /** 单条标记已读。 */
    fun markRead(id: String) {
        // This call takes no callback, so the caller gets no result.
        viewModelScope.launch { manager.markRead(id) }
    }
}
