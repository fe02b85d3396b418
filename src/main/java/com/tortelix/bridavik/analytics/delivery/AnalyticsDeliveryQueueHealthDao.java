package com.tortelix.bridavik.analytics.delivery;

import kotlin.coroutines.Continuation;

/**
 * Exposes only the queue health read; it has no write methods.
 */
public interface AnalyticsDeliveryQueueHealthDao {
    // Suspending query; the projection is delivered through the continuation.
    Object queueHealth(Continuation<? super AnalyticsDeliveryQueueHealthProjection> continuation);
}
