package com.tortelix.bridavik.sync.operation;

import md.d_2;

public final class SyncOperationExecutor_Factory implements d_2 {
    private final d_2 stateStoreProvider;

    private SyncOperationExecutor_Factory(d_2 stateStoreProvider) {
        this.stateStoreProvider = stateStoreProvider;
    }

    public static SyncOperationExecutor_Factory create(d_2 stateStoreProvider) {
        return new SyncOperationExecutor_Factory(stateStoreProvider);
    }

    public static SyncOperationExecutor newInstance(SyncOperationStateStore syncOperationStateStore) {
        return new SyncOperationExecutor(syncOperationStateStore);
    }

    /**
     * Builds a new executor on every call. The cast throws ClassCastException if the dependency
     * yields another type.
     */
    @Override
    public SyncOperationExecutor get() {
        return newInstance((SyncOperationStateStore) this.stateStoreProvider.get());
    }
}
