/*
 * Turns navigation and app lifecycle events into reminder commands for the signed-in account. A
 * presence tracker reports which submission was left and which was entered. Leaving schedules a
 * reminder, and entering calls the owner's enterFlow. Each command runs in its own coroutine under
 * one mutex and is skipped while no account id is known.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class RelapseRecoveryFlowReminderViewModel
    @Inject
    constructor(
        private val reminderOwner: RelapseRecoveryReminderOwner,
        private val userManager: UserManager,
    ) : ViewModel() {
        private val presence = RelapseRecoveryFlowPresence()

        // Serializes reminder commands so enter/leave calls reach the owner in order.
        private val commandMutex = Mutex()
        // Stays null until the user id flow emits a non-blank id; commands issued while it is null
        // are dropped, not queued.
        private var accountId: String? = null

        init {
            viewModelScope.launch {
                // Because of distinctUntilChanged, a repeated id does nothing, while each new id
                // re-enters the current submission, if there is one.
                userManager.getUserIdFlow().distinctUntilChanged().collect { userId ->
                    // A blank id means no signed-in user.
                    accountId = userId.takeIf { it.isNotBlank() }
                    enterCurrentFlow()
                }
            }
        }

        private fun enterCurrentFlow() {
            val submissionId = presence.currentSubmissionId ?: return
            enterFlow(submissionId)
        }

        fun onAppStarted() {
            enterCurrentFlow()
        }

        fun onDestinationChanged(submissionId: String?) {
            // A blank id counts as null, meaning no flow destination.
            val transition = presence.moveTo(submissionId?.takeIf(String::isNotBlank))
            // Leaving is requested before entering, so a move from A to B asks the owner to leave
            // A, then enter B.
            transition.exitedSubmissionId?.let(::scheduleAfterLeaving)
            transition.enteredSubmissionId?.let(::enterFlow)
        }

        fun onAppStopped(changingConfigurations: Boolean) {
            // A configuration change such as rotation does not count as leaving; only a real stop
            // schedules the reminder.
            if (!changingConfigurations) {
                presence.currentSubmissionId?.let(::scheduleAfterLeaving)
            }
        }

        private fun enterFlow(submissionId: String) {
            val ownerId = accountId ?: return
            viewModelScope.launch {
                commandMutex.withLock {
                    reminderOwner.enterFlow(ownerId, submissionId)
                }
            }
        }

        private fun scheduleAfterLeaving(submissionId: String) {
            val ownerId = accountId ?: return
            viewModelScope.launch {
                commandMutex.withLock {
                    reminderOwner.scheduleAfterLeaving(ownerId, submissionId)
                }
            }
        }
    }
