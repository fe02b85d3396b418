package com.tortelix.bridavik.sync.operation;

import rd.q_2;

import vd.d_2;

/**
 * A state is addressed by userId plus operation, and save takes both from the state itself.
 */
public interface SyncOperationStateStore {
    Object clear(String userId, SyncOperation syncOperation, d_2<? super q_2> continuation);

    Object get(String userId, SyncOperation syncOperation, d_2<? super SyncOperationState> continuation);

    Object save(SyncOperationState syncOperationState, d_2<? super q_2> continuation);
}
