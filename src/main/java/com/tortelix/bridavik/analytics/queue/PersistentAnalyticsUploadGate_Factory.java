/*
 * Builds PersistentAnalyticsUploadGate for injection from a Context supplier and an
 * AnalyticsQueueDatabase supplier. create stores both, and each get reads them and passes them to
 * newInstance, which constructs a new gate on every call.
 */
package com.tortelix.bridavik.analytics.queue;

import android.content.Context;

import dagger.internal.Provider;

public final class PersistentAnalyticsUploadGate_Factory implements dagger.internal.Factory {
    private final Provider contextProvider;
    private final Provider databaseProvider;

    private PersistentAnalyticsUploadGate_Factory(Provider contextProvider, Provider databaseProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    public static PersistentAnalyticsUploadGate_Factory create(Provider contextProvider, Provider databaseProvider) {
        return new PersistentAnalyticsUploadGate_Factory(contextProvider, databaseProvider);
    }

    public static PersistentAnalyticsUploadGate newInstance(Context context, AnalyticsQueueDatabase analyticsQueueDatabase) {
        return new PersistentAnalyticsUploadGate(context, analyticsQueueDatabase);
    }

    @Override
    public PersistentAnalyticsUploadGate get() {
        // Context is fetched before the database, matching the newInstance parameter order, and a
        // supplier of the wrong type throws ClassCastException here.
        return newInstance((Context) this.contextProvider.get(), (AnalyticsQueueDatabase) this.databaseProvider.get());
    }
}
