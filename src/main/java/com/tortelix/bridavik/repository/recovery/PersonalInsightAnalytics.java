/*
 * One void call that accepts a PersonalInsightAnalyticsEvent and returns nothing.
 */
package com.tortelix.bridavik.repository.recovery;

public interface PersonalInsightAnalytics {
    public void record(PersonalInsightAnalyticsEvent personalInsightAnalyticsEvent);
}
