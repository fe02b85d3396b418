/*
 * Runs an activity config sync when the ViewModel is created: it waits for a non-blank user id,
 * then upserts the provider's full config list and records version 61 so later creations skip the
 * work.
 */
package com.tortelix.bridavik.ui.viewmodels.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.DopamineActivityConfigRepository
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ActivityConfigInitViewModel @Inject constructor(
    private val repository: DopamineActivityConfigRepository,
    private val userManager: UserManager,
    private val appPreferences: AppPreferences
) : ViewModel() {

    init {
        viewModelScope.launch {
            // Blank emissions are skipped, and first() stops collecting after the first non-blank
            // id.
            val userId = userManager.userIdFlow.filter { it.isNotBlank() }.first()
            val lastVersion = appPreferences.getLastActivityConfigVersion(userId)
            // Re-sync the activity configs when the stored config version is older than 61
            if (lastVersion < 61) {
                val all = DopamineActivityConfigProvider.getAllActivitiesForConfigSync()
                repository.upsertConfigs(userId, all)
                // Saved only after upsertConfigs returns, so a thrown failure leaves the old
                // version and the sync runs again next time.
                appPreferences.setLastActivityConfigVersion(userId, 61)
            }
        }
    }
}
