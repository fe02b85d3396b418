/*
 * Stores a RestoreCheckpoint as Gson JSON in the restoreCursor field of the user's SyncUserState
 * row, and reads it back. load returns null when there is no state row, no cursor, or JSON that
 * does not parse.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.SyncUserState
import com.google.gson.Gson
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreCheckpointStore @Inject constructor(
    private val database: BridavikDatabase
) {
    private val gson = Gson()

    suspend fun load(userId: String): RestoreCheckpoint? =
        database.syncUserStateDao().getUserStateOnce(userId)?.restoreCursor?.let { value ->
            try {
                gson.fromJson(value, RestoreCheckpoint::class.java)
            } catch (_: JsonParseException) {
                null
            }
        }

    suspend fun save(userId: String, checkpoint: RestoreCheckpoint) {
        val dao = database.syncUserStateDao()
        // If there is no row yet, a new SyncUserState is created for the user. Otherwise copy
        // changes only restoreCursor and keeps the other fields.
        val current = dao.getUserStateOnce(userId) ?: SyncUserState(userId)
        dao.upsert(current.copy(restoreCursor = gson.toJson(checkpoint)))
    }
}
