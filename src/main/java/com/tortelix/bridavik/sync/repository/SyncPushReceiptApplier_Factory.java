/*
 * Dagger factory that builds a SyncPushReceiptApplier from the SyncUploadQueueDao its one provider
 * supplies.
 */
package com.tortelix.bridavik.sync.repository;

import com.tortelix.bridavik.database.dao.SyncUploadQueueDao;

import dagger.internal.Provider;

public final class SyncPushReceiptApplier_Factory implements dagger.internal.Factory {
    private final Provider uploadQueueDaoProvider;

    private SyncPushReceiptApplier_Factory(Provider uploadQueueDaoProvider) {
        this.uploadQueueDaoProvider = uploadQueueDaoProvider;
    }

    public static SyncPushReceiptApplier_Factory create(Provider uploadQueueDaoProvider) {
        return new SyncPushReceiptApplier_Factory(uploadQueueDaoProvider);
    }

    /**
     * Direct construction path for callers that already hold a DAO; get() routes through it too.
     */
    public static SyncPushReceiptApplier newInstance(SyncUploadQueueDao syncUploadQueueDao) {
        return new SyncPushReceiptApplier(syncUploadQueueDao);
    }

    /**
     * Builds a new applier on each call. The cast throws ClassCastException if the provider holds
     * another type.
     */
    @Override
    public SyncPushReceiptApplier get() {
        return newInstance((SyncUploadQueueDao) this.uploadQueueDaoProvider.get());
    }
}
