/*
 * Dagger factory for RestoreRuntime, which takes seven dependencies: a behavior coordinator, the
 * checkpoint store, the merge applier, the local data cleaner, behavior migration diagnostics, the
 * local restore point store and the personal stats upload queue. Each get() resolves all seven
 * providers, casts them and constructs a new runtime through newInstance.
 */
package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics;
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator;
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue;

import dagger.internal.Provider;

/**
 * Fields are declared alphabetically, while the constructor takes a different order. Assignment is
 * by name, so field order does not matter.
 */
public final class RestoreRuntime_Factory implements dagger.internal.Factory {
    private final Provider behaviorCoordinatorProvider;
    private final Provider checkpointStoreProvider;
    private final Provider diagnosticsProvider;
    private final Provider localDataCleanerProvider;
    private final Provider localRestorePointStoreProvider;
    private final Provider mergeApplierProvider;
    private final Provider personalStatsUploadQueueProvider;

    /**
     * Parameter order is the runtime's constructor order, with the merge applier before the
     * cleaner and diagnostics before the restore point store. All providers are raw, so a swap
     * compiles and fails only at the casts.
     */
    private RestoreRuntime_Factory(Provider behaviorCoordinatorProvider, Provider checkpointStoreProvider, Provider mergeApplierProvider, Provider localDataCleanerProvider, Provider diagnosticsProvider, Provider localRestorePointStoreProvider, Provider personalStatsUploadQueueProvider) {
        this.behaviorCoordinatorProvider = behaviorCoordinatorProvider;
        this.checkpointStoreProvider = checkpointStoreProvider;
        this.mergeApplierProvider = mergeApplierProvider;
        this.localDataCleanerProvider = localDataCleanerProvider;
        this.diagnosticsProvider = diagnosticsProvider;
        this.localRestorePointStoreProvider = localRestorePointStoreProvider;
        this.personalStatsUploadQueueProvider = personalStatsUploadQueueProvider;
    }

    public static RestoreRuntime_Factory create(Provider behaviorCoordinatorProvider, Provider checkpointStoreProvider, Provider mergeApplierProvider, Provider localDataCleanerProvider, Provider diagnosticsProvider, Provider localRestorePointStoreProvider, Provider personalStatsUploadQueueProvider) {
        return new RestoreRuntime_Factory(behaviorCoordinatorProvider, checkpointStoreProvider, mergeApplierProvider, localDataCleanerProvider, diagnosticsProvider, localRestorePointStoreProvider, personalStatsUploadQueueProvider);
    }

    /**
     * Constructs the runtime from ready instances in the same parameter order that create uses.
     */
    public static RestoreRuntime newInstance(RestoreBehaviorCoordinator restoreBehaviorCoordinator, RestoreCheckpointStore restoreCheckpointStore, RestoreMergeApplier restoreMergeApplier, RestoreLocalDataCleaner restoreLocalDataCleaner, BehaviorMigrationDiagnostics behaviorMigrationDiagnostics, LocalRestorePointStore localRestorePointStore, PersonalStatsUploadQueue personalStatsUploadQueue) {
        return new RestoreRuntime(restoreBehaviorCoordinator, restoreCheckpointStore, restoreMergeApplier, restoreLocalDataCleaner, behaviorMigrationDiagnostics, localRestorePointStore, personalStatsUploadQueue);
    }

    /**
     * Resolves all seven providers on each call and builds a fresh runtime. A provider of the
     * wrong type throws ClassCastException at its cast.
     */
    @Override
    public RestoreRuntime get() {
        return newInstance((RestoreBehaviorCoordinator) this.behaviorCoordinatorProvider.get(), (RestoreCheckpointStore) this.checkpointStoreProvider.get(), (RestoreMergeApplier) this.mergeApplierProvider.get(), (RestoreLocalDataCleaner) this.localDataCleanerProvider.get(), (BehaviorMigrationDiagnostics) this.diagnosticsProvider.get(), (LocalRestorePointStore) this.localRestorePointStoreProvider.get(), (PersonalStatsUploadQueue) this.personalStatsUploadQueueProvider.get());
    }
}
