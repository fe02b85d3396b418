/*
 * Three void callbacks, one per lifecycle stage, each taking a
 * RecoveryRecommendationLifecycleEvent. None of them suspends.
 */
package com.tortelix.bridavik.repository.recovery;

public interface RecoveryRecommendationLifecycleSink {
    public void click(RecoveryRecommendationLifecycleEvent event);

    public void completion(RecoveryRecommendationLifecycleEvent event);

    public void exposure(RecoveryRecommendationLifecycleEvent event);
}
