/*
 * Dagger factory that builds a SyncOperationExecutor around a SyncOperationStateStore taken from
 * its provider.
 */
package com.tortelix.bridavik.sync.operation;

import dagger.internal.Provider;

public final class SyncOperationExecutor_Factory implements dagger.internal.Factory {
    private final Provider stateStoreProvider;

    private SyncOperationExecutor_Factory(Provider stateStoreProvider) {
        this.stateStoreProvider = stateStoreProvider;
    }

    public static SyncOperationExecutor_Factory create(Provider stateStoreProvider) {
        return new SyncOperationExecutor_Factory(stateStoreProvider);
    }

    public static SyncOperationExecutor newInstance(SyncOperationStateStore syncOperationStateStore) {
        return new SyncOperationExecutor(syncOperationStateStore);
    }

    /**
     * Each call asks the provider for a store and constructs a new executor. The unchecked cast
     * throws ClassCastException if the provider yields another type.
     */
    @Override
    public SyncOperationExecutor get() {
        return newInstance((SyncOperationStateStore) this.stateStoreProvider.get());
    }
}
