/*
 * Single-method sink that takes one AnalyticsFact per record call.
 */
package com.tortelix.bridavik.analytics;

public interface AnalyticsRecorder {
    void record(AnalyticsFact analyticsFact);
}
