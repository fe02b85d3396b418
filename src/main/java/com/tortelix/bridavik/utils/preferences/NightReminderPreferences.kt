/*
 * Stores night reminder settings and a list of target apps in private shared preferences as two
 * JSON strings, mirrored in a state flow loaded once at construction. Each setter builds a new
 * state from the flow's current value. saveState then writes both keys, publishes the state and
 * broadcasts an update intent limited to this app's package. snapshot re-reads storage instead of
 * the flow. Missing or unparsable JSON falls back to default settings or an empty target list.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.tortelix.bridavik.domain.appusage.NightReminderSettings
import com.tortelix.bridavik.domain.appusage.NightReminderState
import com.tortelix.bridavik.domain.appusage.NightReminderTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NightReminderPreferences @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    private val _state = MutableStateFlow(readState())
    val state: StateFlow<NightReminderState> = _state.asStateFlow()

    fun setEnabled(enabled: Boolean) = updateSettings { it.copy(isEnabled = enabled) }

    fun setMonitoringWindow(startHour: Int, endHour: Int) = updateSettings {
        it.copy(startHour = startHour, endHour = endHour)
    }

    /**
     * Selecting replaces any entry with the same package, so re-selecting an app updates its
     * stored name rather than duplicating it, and the list is then re-sorted by app name.
     * Deselecting only filters, so the existing order is kept.
     */
    fun setTargetSelected(target: NightReminderTarget, selected: Boolean) {
        val nextTargets = if (selected) {
            (_state.value.targets.filterNot { it.packageName == target.packageName } + target)
                .sortedBy { it.appName }
        } else {
            _state.value.targets.filterNot { it.packageName == target.packageName }
        }
        saveState(_state.value.copy(targets = nextTargets))
    }

    /**
     * Builds a fresh state from the preferences on each call, without reading or updating the
     * flow's value.
     */
    fun snapshot(): NightReminderState = readState()

    private fun updateSettings(transform: (NightReminderSettings) -> NightReminderSettings) {
        val current = _state.value
        saveState(current.copy(settings = transform(current.settings)))
    }

    private fun readState(): NightReminderState = NightReminderState(
        settings = readSettings(),
        targets = readTargets(),
    )

    private fun readSettings(): NightReminderSettings {
        val json = prefs.getString(KEY_SETTINGS, null) ?: return NightReminderSettings()
        return runCatching { gson.fromJson(json, NightReminderSettings::class.java) }
            .getOrNull()
            ?: NightReminderSettings()
    }

    // Drops blank entries and duplicate packages (first one wins), sorted by app name.
    private fun readTargets(): List<NightReminderTarget> {
        val json = prefs.getString(KEY_TARGETS, null) ?: return emptyList()
        // The anonymous TypeToken subclass keeps the list's element type at runtime, so Gson can
        // build NightReminderTarget objects from the JSON array.
        val type = object : TypeToken<List<NightReminderTarget>>() {}.type
        return runCatching { gson.fromJson<List<NightReminderTarget>>(json, type) }
            .getOrNull()
            .orEmpty()
            .filter { it.packageName.isNotBlank() && it.appName.isNotBlank() }
            .distinctBy { it.packageName }
            .sortedBy { it.appName }
    }

    /**
     * Preferences are edited before the flow and the broadcast are updated, so a receiver that
     * calls snapshot reads the new values. edit applies them to the in-memory preferences at once,
     * even though the disk write is asynchronous.
     */
    private fun saveState(state: NightReminderState) {
        prefs.edit {
            putString(KEY_SETTINGS, gson.toJson(state.settings))
            putString(KEY_TARGETS, gson.toJson(state.targets))
        }
        _state.value = state
        appContext.sendBroadcast(
            Intent(ACTION_NIGHT_REMINDER_UPDATED)
                .setPackage(appContext.packageName),
        )
    }

    companion object {
        const val ACTION_NIGHT_REMINDER_UPDATED = "com.tortelix.bridavik.NIGHT_REMINDER_UPDATED"

        private const val PREFS_NAME = "night_reminder_preferences"
        private const val KEY_SETTINGS = "settings"
        private const val KEY_TARGETS = "targets"
    }
}
