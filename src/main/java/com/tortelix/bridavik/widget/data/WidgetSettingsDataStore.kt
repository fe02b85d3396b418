/*
 * Stores the widget settings in a Preferences DataStore: two built-in switches and a table mapping
 * each AppWidget id to a config id. The table is kept as one JSON string. Readers collect the
 * flows or take their first value. Every binding change decodes the stored JSON, changes the map
 * and writes it back inside a single edit block.
 */
package com.tortelix.bridavik.widget.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import androidx.datastore.preferences.preferencesDataStoreFile
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 控件基础设置持久化（DataStore）：内置 Life / Streak 开关 + AppWidget 与任务绑定表。
 */
@Singleton
class WidgetSettingsDataStore(
    private val dataStore: DataStore<Preferences>
) {

    /**
     * Builds the store on a file named widget_settings; the primary constructor accepts any other
     * DataStore instead.
     */
    @Inject
    constructor(@ApplicationContext context: Context) : this(
        PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("widget_settings") }
        )
    )

    companion object {
        private val KEY_LIFE_ENABLED = booleanPreferencesKey("builtin_life_enabled")
        private val KEY_STREAK_ENABLED = booleanPreferencesKey("builtin_streak_enabled")
        private val KEY_BINDINGS_JSON = stringPreferencesKey("widget_bindings_json")
    }

    private val gson = Gson()

    /**
     * A switch that was never written reads as true, so both start enabled.
     */
    val settingsFlow: Flow<WidgetSettings> = dataStore.data.map { prefs ->
        WidgetSettings(
            lifeEnabled = prefs[KEY_LIFE_ENABLED] ?: true,
            streakEnabled = prefs[KEY_STREAK_ENABLED] ?: true
        )
    }

    /**
     * Emits the decoded binding map again on every store change, including changes to the
     * switches.
     */
    val bindingsFlow: Flow<Map<Int, String>> = dataStore.data.map { prefs ->
        parseBindings(prefs[KEY_BINDINGS_JSON])
    }

    suspend fun setLifeEnabled(enabled: Boolean) {
        dataStore.edit { it[KEY_LIFE_ENABLED] = enabled }
    }

    suspend fun setStreakEnabled(enabled: Boolean) {
        dataStore.edit { it[KEY_STREAK_ENABLED] = enabled }
    }

    suspend fun setBinding(appWidgetId: Int, configId: String) {
        // Reading and writing inside the same edit applies the change to the latest stored value,
        // so two concurrent edits do not overwrite each other.
        dataStore.edit { prefs ->
            val current = parseBindings(prefs[KEY_BINDINGS_JSON]).toMutableMap()
            current[appWidgetId] = configId
            // Keys are turned into strings before encoding, and parseBindings turns them back into
            // Ints.
            prefs[KEY_BINDINGS_JSON] = gson.toJson(current.mapKeys { it.key.toString() })
        }
    }

    suspend fun removeBindings(appWidgetIds: IntArray) {
        // An empty array returns before edit, so nothing is written.
        if (appWidgetIds.isEmpty()) return
        dataStore.edit { prefs ->
            val current = parseBindings(prefs[KEY_BINDINGS_JSON]).toMutableMap()
            appWidgetIds.forEach { current.remove(it) }
            prefs[KEY_BINDINGS_JSON] = gson.toJson(current.mapKeys { it.key.toString() })
        }
    }

    /**
     * 把所有指向该 configId 的绑定清掉；没有匹配时不写入。
     */
    suspend fun removeBindingsByConfigId(configId: String) {
        dataStore.edit { prefs ->
            val current = parseBindings(prefs[KEY_BINDINGS_JSON]).toMutableMap()
            val affected = current.filterValues { it == configId }.keys
            // Returning here leaves prefs untouched; with {5:"a", 7:"b"} and configId "a", the map
            // becomes {7:"b"}.
            if (affected.isEmpty()) return@edit
            affected.forEach { current.remove(it) }
            prefs[KEY_BINDINGS_JSON] = gson.toJson(current.mapKeys { it.key.toString() })
        }
    }

    suspend fun getSettings(): WidgetSettings = settingsFlow.first()

    /**
     * Returns null when the widget has no binding.
     */
    suspend fun getBinding(appWidgetId: Int): String? = bindingsFlow.first()[appWidgetId]

    /**
     * 清空所有 widget 设置与绑定。
     */
    suspend fun clearAll() {
        // Removes every key, so both switches read true again and the bindings become empty.
        dataStore.edit { it.clear() }
    }

    private fun parseBindings(raw: String?): Map<Int, String> {
        if (raw.isNullOrBlank()) return emptyMap()
        return try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val rawMap: Map<String, String> = gson.fromJson(raw, type) ?: emptyMap()
            // Entries whose key is not an integer are dropped: {"3":"x","abc":"y"} gives {3:"x"}.
            rawMap.mapNotNull { (k, v) ->
                k.toIntOrNull()?.let { it to v }
            }.toMap()
        } catch (_: Exception) {
            // When decoding fails, the map is empty, and the next setBinding replaces the stored
            // string with only its new entry.
            emptyMap()
        }
    }
}
