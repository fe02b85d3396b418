/*
 * Passes the stored home-time visibility state to the UI and forwards the life-days and streak
 * hide toggles to HomeTimePreferences, keeping no state of its own.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import com.tortelix.bridavik.utils.preferences.HomeTimePreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeTimeVisibilityViewModel @Inject constructor(
    private val preferences: HomeTimePreferences
) : ViewModel() {

    val state = preferences.state

    fun setLifeDaysHidden(hidden: Boolean) = preferences.setLifeDaysHidden(hidden)
    fun setStreakHidden(hidden: Boolean) = preferences.setStreakHidden(hidden)
}
