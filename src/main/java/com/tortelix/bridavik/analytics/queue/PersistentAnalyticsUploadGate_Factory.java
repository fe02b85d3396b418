package com.tortelix.bridavik.analytics.queue;

import android.content.Context;

import md.d_2;

/**
 * Each get() call reads both fields again and builds a new gate.
 */
public final class PersistentAnalyticsUploadGate_Factory implements d_2 {
    private final d_2 contextProvider;
    private final d_2 databaseProvider;

    private PersistentAnalyticsUploadGate_Factory(d_2 contextProvider, d_2 databaseProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    public static PersistentAnalyticsUploadGate_Factory create(d_2 contextProvider, d_2 databaseProvider) {
        return new PersistentAnalyticsUploadGate_Factory(contextProvider, databaseProvider);
    }

    public static PersistentAnalyticsUploadGate newInstance(Context context, AnalyticsQueueDatabase analyticsQueueDatabase) {
        return new PersistentAnalyticsUploadGate(context, analyticsQueueDatabase);
    }

    @Override
    public PersistentAnalyticsUploadGate get() {
        // Context and AnalyticsQueueDatabase are cast in that order. A mismatched field type
        // throws ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (AnalyticsQueueDatabase) this.databaseProvider.get());
    }
}
