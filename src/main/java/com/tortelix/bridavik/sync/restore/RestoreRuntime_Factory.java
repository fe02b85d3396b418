package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics;
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator;
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue;

import md.d_2;

public final class RestoreRuntime_Factory implements d_2 {
    private final d_2 behaviorCoordinatorProvider;
    private final d_2 checkpointStoreProvider;
    private final d_2 diagnosticsProvider;
    private final d_2 localDataCleanerProvider;
    private final d_2 localRestorePointStoreProvider;
    private final d_2 mergeApplierProvider;
    private final d_2 personalStatsUploadQueueProvider;

    /**
     * Seven arguments share one type, so a swapped pair compiles and only fails at a cast in
     * get(). Keep create, this constructor and newInstance in one order.
     */
    private RestoreRuntime_Factory(d_2 behaviorCoordinatorProvider, d_2 checkpointStoreProvider, d_2 mergeApplierProvider, d_2 localDataCleanerProvider, d_2 diagnosticsProvider, d_2 localRestorePointStoreProvider, d_2 personalStatsUploadQueueProvider) {
        this.behaviorCoordinatorProvider = behaviorCoordinatorProvider;
        this.checkpointStoreProvider = checkpointStoreProvider;
        this.mergeApplierProvider = mergeApplierProvider;
        this.localDataCleanerProvider = localDataCleanerProvider;
        this.diagnosticsProvider = diagnosticsProvider;
        this.localRestorePointStoreProvider = localRestorePointStoreProvider;
        this.personalStatsUploadQueueProvider = personalStatsUploadQueueProvider;
    }

    public static RestoreRuntime_Factory create(d_2 behaviorCoordinatorProvider, d_2 checkpointStoreProvider, d_2 mergeApplierProvider, d_2 localDataCleanerProvider, d_2 diagnosticsProvider, d_2 localRestorePointStoreProvider, d_2 personalStatsUploadQueueProvider) {
        return new RestoreRuntime_Factory(behaviorCoordinatorProvider, checkpointStoreProvider, mergeApplierProvider, localDataCleanerProvider, diagnosticsProvider, localRestorePointStoreProvider, personalStatsUploadQueueProvider);
    }

    /**
     * The order is coordinator, checkpoint store, merge applier, cleaner, diagnostics, restore
     * point store, stats upload queue, and RestoreRuntime's constructor must match it.
     */
    public static RestoreRuntime newInstance(RestoreBehaviorCoordinator restoreBehaviorCoordinator, RestoreCheckpointStore restoreCheckpointStore, RestoreMergeApplier restoreMergeApplier, RestoreLocalDataCleaner restoreLocalDataCleaner, BehaviorMigrationDiagnostics behaviorMigrationDiagnostics, LocalRestorePointStore localRestorePointStore, PersonalStatsUploadQueue personalStatsUploadQueue) {
        return new RestoreRuntime(restoreBehaviorCoordinator, restoreCheckpointStore, restoreMergeApplier, restoreLocalDataCleaner, behaviorMigrationDiagnostics, localRestorePointStore, personalStatsUploadQueue);
    }

    /**
     * Each call resolves all seven dependencies in that order and builds a new runtime. Separate
     * runtimes share collaborators only if the providers return shared instances.
     */
    @Override
    public RestoreRuntime get() {
        return newInstance((RestoreBehaviorCoordinator) this.behaviorCoordinatorProvider.get(), (RestoreCheckpointStore) this.checkpointStoreProvider.get(), (RestoreMergeApplier) this.mergeApplierProvider.get(), (RestoreLocalDataCleaner) this.localDataCleanerProvider.get(), (BehaviorMigrationDiagnostics) this.diagnosticsProvider.get(), (LocalRestorePointStore) this.localRestorePointStoreProvider.get(), (PersonalStatsUploadQueue) this.personalStatsUploadQueueProvider.get());
    }
}
