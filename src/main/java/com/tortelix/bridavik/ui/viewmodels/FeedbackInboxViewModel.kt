/*
 * Exposes the owner's inbox state and drives the owner from the UI. It follows the signed-in user
 * id, switching accounts and refreshing on each change, and runs paging and refresh requests as
 * coroutines in the view model's scope.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.FeedbackInboxOwner
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackInboxViewModel @Inject constructor(
    private val owner: FeedbackInboxOwner,
    userManager: UserManager
) : ViewModel() {
    /**
     * This is the owner's own state object, so changes made through the owner calls below appear
     * here.
     */
    val state = owner.state

    init {
        viewModelScope.launch {
            // distinctUntilChanged stops a repeated id from selecting and refreshing again; a
            // blank id still selects the account but skips the refresh.
            userManager.userIdFlow.distinctUntilChanged().collect { accountId ->
                owner.selectAccount(accountId)
                if (accountId.isNotBlank()) {
                    // Show the loading indicator only when nothing is listed yet
                    owner.refresh(owner.state.value.items.isEmpty())
                }
            }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch { owner.loadNextPage() }
    }

    fun refresh() {
        viewModelScope.launch { owner.refresh() }
    }

    fun refreshSilently() {
        viewModelScope.launch { owner.refresh(false) }
    }

    /**
     * Unlike the other calls, this runs directly on the caller's thread and triggers no refresh.
     */
    fun selectAccount(accountId: String) {
        owner.selectAccount(accountId)
    }
}
