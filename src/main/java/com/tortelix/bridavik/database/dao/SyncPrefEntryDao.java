/*
 * Declares storage calls for sync preference entries, nearly all scoped by a user id, with lookups
 * by local key or by server id. Every call but the observe call suspends through a Continuation;
 * the observe call returns a Flow instead.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.SyncPrefEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncPrefEntryDao {

    Object upsertByKey(SyncPrefEntry entry, Continuation<? super Unit> continuation);

    /**
     * Takes the key before the user id, the reverse of the other calls here.
     */
    Object getByKey(String key, String userId, Continuation<? super SyncPrefEntry> continuation);

    Object getAllActive(String userId, Continuation<? super List<SyncPrefEntry>> continuation);

    Object getAll(String userId, Continuation<? super List<SyncPrefEntry>> continuation);

    Flow<List<SyncPrefEntry>> observeByKeyOrPrefix(String userId, String key, String prefix);

    Object getByServerIds(String userId, List<String> keys, Continuation<? super List<SyncPrefEntry>> continuation);

    Object getByServerId(String userId, String backendId, Continuation<? super SyncPrefEntry> continuation);

    Object softDelete(String userId, String key, long updatedAt, Continuation<? super Unit> continuation);

    Object clearForUser(String userId, Continuation<? super Unit> continuation);
}
