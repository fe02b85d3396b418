package com.tortelix.bridavik.ui.features.mutualaid

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow

/** Remembers which pane of the mutual-aid tab was shown last. */
interface MutualAidPaneStorage {
    fun observeLastPane(): Flow<MutualAidPane>

    suspend fun setLastPane(pane: MutualAidPane)
}

private val Context.mutualAidPaneStore: DataStore<Preferences> by preferencesDataStore(name = "mutual_aid_prefs")

/** The app-wide preferences store that holds the last mutual-aid pane. */
fun getMutualAidPaneDataStore(context: Context): DataStore<Preferences> =
    context.applicationContext.mutualAidPaneStore
