/*
 * Keeps one sync cursor string in the preferences DataStore under a single key. Reads return the
 * latest stored value, and writes or removals go through edit transactions.
 */
package com.tortelix.bridavik.data.im2.store

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class Im2SyncCursorStore @Inject constructor(
    @ApplicationContext private val context: Context
) : Im2CursorStore {

    private val cursorKey = stringPreferencesKey("im2_sync_cursor")

    override suspend fun getCursor(): String? {
        // first() takes the current snapshot and returns; null means no cursor was saved or it was
        // cleared.
        return context.im2DataStore.data
            .map { prefs -> prefs[cursorKey] }
            .first()
    }

    override suspend fun saveCursor(cursor: String) {
        context.im2DataStore.edit { prefs ->
            prefs[cursorKey] = cursor
        }
    }

    override suspend fun clearCursor() {
        context.im2DataStore.edit { prefs ->
            prefs.remove(cursorKey)
        }
    }
}
