/*
 * Stateless singleton that decides whether a finished activity should grant its reward.
 */
package com.tortelix.bridavik.ui.features.activity.config;

public final class ActivityCompletionRewardPolicy {

    public static final ActivityCompletionRewardPolicy INSTANCE = new ActivityCompletionRewardPolicy();
    public static final int $stable = 0;

    private ActivityCompletionRewardPolicy() {
    }

    /**
     * Grants only when finished, and a required pre-exam must also be completed. So (true, true,
     * false) yields false, while (true, false, false) yields true.
     */
    public final boolean shouldGrant(boolean finished, boolean preExamRequired, boolean preExamCompleted) {
        return finished && (!preExamRequired || preExamCompleted);
    }
}
