/*
 * Lets code that cannot take constructor injection pull sync components from the app-wide
 * singleton graph. These cover the sync repository, user and device state, the upload queue
 * stores, push batch execution and receipt application, change collection and automatic backup.
 */
package com.tortelix.bridavik.sync.worker;

import com.tortelix.bridavik.database.dao.SyncDeviceStateDao;
import com.tortelix.bridavik.database.dao.SyncUploadQueueDao;
import com.tortelix.bridavik.database.dao.SyncUserStateDao;
import com.tortelix.bridavik.sync.SyncChangeCollector;
import com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator;
import com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor;
import com.tortelix.bridavik.sync.repository.SyncPushReceiptApplier;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Each accessor returns the binding the singleton component holds for that type, and the interface
 * keeps no state of its own.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SyncWorkerEntryPoint {
    SyncRepository syncRepository();
    SyncUserStateDao syncUserStateDao();
    SyncDeviceStateDao syncDeviceStateDao();

    SyncUploadQueueDao syncUploadQueueDao();

    SyncPushBatchExecutor syncPushBatchExecutor();

    SyncPushReceiptApplier syncPushReceiptApplier();

    SyncChangeCollector syncChangeCollector();

    AutomaticBackupCoordinator automaticBackupCoordinator();
}
