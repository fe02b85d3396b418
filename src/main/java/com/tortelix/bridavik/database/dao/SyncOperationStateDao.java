package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.SyncOperationStateEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncOperationStateDao {

    Object upsert(SyncOperationStateEntity state, Continuation<? super Unit> continuation);

    /**
     * An entry is addressed by the user id and the operation together. get and clear take the
     * same pair.
     */
    Object get(String userId, String operation, Continuation<? super SyncOperationStateEntity> continuation);

    Object clear(String userId, String operation, Continuation<? super Unit> continuation);

    /**
     * Unlike clear, this takes no operation and is scoped by user id alone.
     */
    Object clearForUser(String userId, Continuation<? super Unit> continuation);
}
