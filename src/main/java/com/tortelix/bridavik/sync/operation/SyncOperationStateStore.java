/*
 * Keeps sync operation state. get and clear address it by user id and operation, and save takes a
 * whole state; all three suspend through a Continuation.
 */
package com.tortelix.bridavik.sync.operation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SyncOperationStateStore {
    Object clear(String userId, SyncOperation syncOperation, Continuation<? super Unit> continuation);

    Object get(String userId, SyncOperation syncOperation, Continuation<? super SyncOperationState> continuation);

    Object save(SyncOperationState syncOperationState, Continuation<? super Unit> continuation);
}
