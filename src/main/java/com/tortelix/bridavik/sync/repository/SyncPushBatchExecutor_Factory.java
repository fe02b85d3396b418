/*
 * Dagger factory for SyncPushBatchExecutor. It holds one provider per dependency, and get()
 * resolves ten of them and passes them by position into the executor's constructor. The eleventh,
 * the SyncRepository provider, is handed over unresolved, so no repository is obtained while the
 * executor is built; the executor decides when to call get on it. Providers here are
 * javax.inject.Provider, unlike the dagger.internal.Provider used by the neighbouring factories.
 */
package com.tortelix.bridavik.sync.repository;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.SyncDeviceStateDao;
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao;
import com.tortelix.bridavik.database.dao.SyncUserStateDao;
import com.tortelix.bridavik.network.api.SyncApiService;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.SyncChangeCollector;
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncPushBatchExecutor_Factory implements Factory {
    private final Provider dbProvider;
    private final Provider deviceStateDaoProvider;
    private final Provider changeCollectorProvider;
    private final Provider customCheckinsProvider;
    private final Provider operationExecutorProvider;
    private final Provider receiptApplierProvider;
    private final Provider syncApiServiceProvider;
    /**
     * This one is passed on as a provider rather than as an instance; see get().
     */
    private final Provider syncRepositoryProvider;
    private final Provider uploadQueueDaoProvider;
    private final Provider userPreferencesProvider;
    private final Provider userStateDaoProvider;

    /**
     * Parameters arrive in the executor's constructor order, not the field order. Because all of
     * them are raw Provider, swapping two still compiles and fails only at the casts in get().
     */
    private SyncPushBatchExecutor_Factory(Provider dbProvider, Provider uploadQueueDaoProvider, Provider deviceStateDaoProvider, Provider userStateDaoProvider, Provider syncApiServiceProvider, Provider changeCollectorProvider, Provider receiptApplierProvider, Provider operationExecutorProvider, Provider userPreferencesProvider, Provider customCheckinsProvider, Provider syncRepositoryProvider) {
        this.dbProvider = dbProvider;
        this.uploadQueueDaoProvider = uploadQueueDaoProvider;
        this.deviceStateDaoProvider = deviceStateDaoProvider;
        this.userStateDaoProvider = userStateDaoProvider;
        this.syncApiServiceProvider = syncApiServiceProvider;
        this.changeCollectorProvider = changeCollectorProvider;
        this.receiptApplierProvider = receiptApplierProvider;
        this.operationExecutorProvider = operationExecutorProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.customCheckinsProvider = customCheckinsProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }

    /**
     * This is the only public way to build the factory. Callers must pass the eleven providers in
     * exactly this order, since nothing checks which provider is which until get() casts the
     * results.
     */
    public static SyncPushBatchExecutor_Factory create(Provider dbProvider, Provider uploadQueueDaoProvider, Provider deviceStateDaoProvider, Provider userStateDaoProvider, Provider syncApiServiceProvider, Provider changeCollectorProvider, Provider receiptApplierProvider, Provider operationExecutorProvider, Provider userPreferencesProvider, Provider customCheckinsProvider, Provider syncRepositoryProvider) {
        return new SyncPushBatchExecutor_Factory(dbProvider, uploadQueueDaoProvider, deviceStateDaoProvider, userStateDaoProvider, syncApiServiceProvider, changeCollectorProvider, receiptApplierProvider, operationExecutorProvider, userPreferencesProvider, customCheckinsProvider, syncRepositoryProvider);
    }

    /**
     * Builds the executor directly from ready instances. The last argument stays a
     * Provider<SyncRepository>, so the executor fetches the repository later rather than here.
     */
    public static SyncPushBatchExecutor newInstance(BridavikDatabase bridavikDatabase, SyncUploadQueueDao syncUploadQueueDao, SyncDeviceStateDao syncDeviceStateDao, SyncUserStateDao syncUserStateDao, SyncApiService syncApiService, SyncChangeCollector syncChangeCollector, SyncPushReceiptApplier syncPushReceiptApplier, SyncOperationExecutor syncOperationExecutor, EncryptedUserPreferences encryptedUserPreferences, CustomCheckinRepository customCheckinRepository, Provider<SyncRepository> provider) {
        return new SyncPushBatchExecutor(bridavikDatabase, syncUploadQueueDao, syncDeviceStateDao, syncUserStateDao, syncApiService, syncChangeCollector, syncPushReceiptApplier, syncOperationExecutor, encryptedUserPreferences, customCheckinRepository, provider);
    }

    /**
     * Every call resolves ten providers afresh and constructs a new executor, and nothing is
     * cached in this factory. A provider that yields the wrong type makes its cast throw
     * ClassCastException, and the repository provider itself is passed through without get().
     */
    @Override
    public SyncPushBatchExecutor get() {
        return newInstance((BridavikDatabase) this.dbProvider.get(), (SyncUploadQueueDao) this.uploadQueueDaoProvider.get(), (SyncDeviceStateDao) this.deviceStateDaoProvider.get(), (SyncUserStateDao) this.userStateDaoProvider.get(), (SyncApiService) this.syncApiServiceProvider.get(), (SyncChangeCollector) this.changeCollectorProvider.get(), (SyncPushReceiptApplier) this.receiptApplierProvider.get(), (SyncOperationExecutor) this.operationExecutorProvider.get(), (EncryptedUserPreferences) this.userPreferencesProvider.get(), (CustomCheckinRepository) this.customCheckinsProvider.get(), this.syncRepositoryProvider);
    }
}
