/*
 * Gives Context one shared preferences DataStore named im2_preferences, which the cursor store
 * reads and writes.
 */
@file:JvmName("Im2SyncCursorStoreKt")

package com.tortelix.bridavik.data.im2.store

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.im2DataStore by preferencesDataStore(name = "im2_preferences")
