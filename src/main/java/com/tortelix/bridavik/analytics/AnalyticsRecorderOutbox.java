/*
 * Single-method queue that accepts one AnalyticsEvent per enqueue call.
 */
package com.tortelix.bridavik.analytics;

import com.tortelix.bridavik.analytics.model.AnalyticsEvent;

public interface AnalyticsRecorderOutbox {
    void enqueue(AnalyticsEvent analyticsEvent);
}
