/*
 * Persists which mutual-aid pane was last open, stored as the enum constant's name in a
 * Preferences DataStore. It exposes that value as a flow that re-emits on each store change.
 */
package com.tortelix.bridavik.ui.features.mutualaid

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreMutualAidPaneStorage(
    private val dataStore: DataStore<Preferences>
) : MutualAidPaneStorage {
    /**
     * Hilt uses this constructor and builds the store from the application context. The primary
     * constructor accepts any DataStore directly.
     */
    @Inject
    constructor(@ApplicationContext context: Context) : this(getMutualAidPaneDataStore(context))

    override fun observeLastPane(): Flow<MutualAidPane> {
        return dataStore.data.map { preferences ->
            // Unknown or missing stored names fall back to the forum pane
            preferences[LAST_PANE_KEY]
                ?.let { paneName -> runCatching { MutualAidPane.valueOf(paneName) }.getOrNull() }
                ?: MutualAidPane.Forum
        }
    }

    /**
     * Stores the constant's name, so renaming an enum constant makes older stored values read back
     * as Forum.
     */
    override suspend fun setLastPane(pane: MutualAidPane) {
        dataStore.edit { preferences ->
            preferences[LAST_PANE_KEY] = pane.name
        }
    }

    private companion object {
        val LAST_PANE_KEY = stringPreferencesKey("mutual_aid_last_pane")
    }
}
