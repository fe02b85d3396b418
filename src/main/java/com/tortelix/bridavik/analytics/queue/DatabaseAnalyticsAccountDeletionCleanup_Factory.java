/*
 * Builds DatabaseAnalyticsAccountDeletionCleanup for injection from five suppliers: a delivery
 * work scheduler, an upload gate, an outbox owner, upload policy state and an anonymous id
 * provider. create stores them, and each get pulls one value from every supplier, casts it and
 * passes all five to newInstance, which constructs a new cleanup object per call.
 */
package com.tortelix.bridavik.analytics.queue;

import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler;
import com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner;
import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;
import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;

import dagger.internal.Provider;

public final class DatabaseAnalyticsAccountDeletionCleanup_Factory implements dagger.internal.Factory {
    /**
     * The fields are listed alphabetically, not in constructor order, so the field names alone tie
     * each supplier to its type.
     */
    private final Provider anonymousIdProvider;
    private final Provider deliverySchedulerProvider;
    private final Provider ownerProvider;
    private final Provider uploadGateProvider;
    private final Provider uploadPolicyProvider;

    /**
     * The parameter order is scheduler, gate, owner, policy, id, and it must match create and the
     * newInstance call in get. Every parameter is a raw Provider, so swapping two still compiles
     * and only fails at the casts in get.
     */
    private DatabaseAnalyticsAccountDeletionCleanup_Factory(Provider deliverySchedulerProvider, Provider uploadGateProvider, Provider ownerProvider, Provider uploadPolicyProvider, Provider anonymousIdProvider) {
        this.deliverySchedulerProvider = deliverySchedulerProvider;
        this.uploadGateProvider = uploadGateProvider;
        this.ownerProvider = ownerProvider;
        this.uploadPolicyProvider = uploadPolicyProvider;
        this.anonymousIdProvider = anonymousIdProvider;
    }

    public static DatabaseAnalyticsAccountDeletionCleanup_Factory create(Provider deliverySchedulerProvider, Provider uploadGateProvider, Provider ownerProvider, Provider uploadPolicyProvider, Provider anonymousIdProvider) {
        return new DatabaseAnalyticsAccountDeletionCleanup_Factory(deliverySchedulerProvider, uploadGateProvider, ownerProvider, uploadPolicyProvider, anonymousIdProvider);
    }

    public static DatabaseAnalyticsAccountDeletionCleanup newInstance(AnalyticsDeliveryWorkScheduler analyticsDeliveryWorkScheduler, AnalyticsUploadGate analyticsUploadGate, AnalyticsOutboxOwner analyticsOutboxOwner, AnalyticsUploadPolicyState analyticsUploadPolicyState, AnonymousIdProvider anonymousIdProvider) {
        return new DatabaseAnalyticsAccountDeletionCleanup(analyticsDeliveryWorkScheduler, analyticsUploadGate, analyticsOutboxOwner, analyticsUploadPolicyState, anonymousIdProvider);
    }

    @Override
    public DatabaseAnalyticsAccountDeletionCleanup get() {
        // Suppliers are queried left to right in that same order, and one that returns the wrong
        // type throws ClassCastException before any cleanup object exists.
        return newInstance((AnalyticsDeliveryWorkScheduler) this.deliverySchedulerProvider.get(), (AnalyticsUploadGate) this.uploadGateProvider.get(), (AnalyticsOutboxOwner) this.ownerProvider.get(), (AnalyticsUploadPolicyState) this.uploadPolicyProvider.get(), (AnonymousIdProvider) this.anonymousIdProvider.get());
    }
}
