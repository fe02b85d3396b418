package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.SyncOperationStateEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncOperationStateDao {

    Object upsert(SyncOperationStateEntity state, Continuation<? super Unit> continuation);

    /**
     * An entry is addressed by the operation id and the user id together. get and clear take the
     * same pair.
     */
    Object get(String clientOperationId, String userId, Continuation<? super SyncOperationStateEntity> continuation);

    Object clear(String clientOperationId, String userId, Continuation<? super Unit> continuation);

    /**
     * Unlike clear, this takes no operation id and is scoped by user id alone.
     */
    Object clearForUser(String userId, Continuation<? super Unit> continuation);
}
