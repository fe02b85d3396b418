/*
 * Constants for the analytics queue: a 10-second initial backoff, a 60-second batch delay and a
 * batch size cap of 50.
 */
package com.tortelix.bridavik.analytics.queue;

public final class AnalyticsQueueConfig {
    public static final int $stable = 0;
    public static final AnalyticsQueueConfig INSTANCE = new AnalyticsQueueConfig();
    public static final long INITIAL_BACKOFF_SECONDS = 10;
    public static final long BATCH_DELAY_SECONDS = 60;
    public static final int MAX_BATCH_SIZE = 50;

    private AnalyticsQueueConfig() {
    }
}
