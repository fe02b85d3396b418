package com.tortelix.bridavik.sync.repository;

import com.tortelix.bridavik.database.dao.SyncUploadQueueDao;

import md.d_2;

public final class SyncPushReceiptApplier_Factory implements d_2 {
    private final d_2 uploadQueueDaoProvider;

    private SyncPushReceiptApplier_Factory(d_2 uploadQueueDaoProvider) {
        this.uploadQueueDaoProvider = uploadQueueDaoProvider;
    }

    /**
     * Holds the given dependency without resolving it until get().
     */
    public static SyncPushReceiptApplier_Factory create(d_2 uploadQueueDaoProvider) {
        return new SyncPushReceiptApplier_Factory(uploadQueueDaoProvider);
    }

    public static SyncPushReceiptApplier newInstance(SyncUploadQueueDao syncUploadQueueDao) {
        return new SyncPushReceiptApplier(syncUploadQueueDao);
    }

    /**
     * Each call builds a new applier from the upload-queue DAO. A mismatched dependency type fails
     * at the cast.
     */
    @Override
    public SyncPushReceiptApplier get() {
        return newInstance((SyncUploadQueueDao) this.uploadQueueDaoProvider.get());
    }
}
