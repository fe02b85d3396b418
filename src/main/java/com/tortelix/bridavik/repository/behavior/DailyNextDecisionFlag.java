/*
 * Reports the daily next-decision feature flag by forwarding to one of two static owners, chosen
 * by the mode given at construction.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag;
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel;

public final class DailyNextDecisionFlag implements NextDecisionDailyFeatureFlag {
    // Selects which owner's flag this instance reports.
    public final int mode;
    
    public DailyNextDecisionFlag(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean isDailyNextDecisionEnabled() {
        // Mode 0 reads the flag from RoomBehaviorEpisodeLifecycle; every other value, including
        // negatives, reads it from HomeRecommendationViewModel.
        switch (mode) {
            case 0:
                return RoomBehaviorEpisodeLifecycle.isDailyDecisionEnabled();
            default:
                return HomeRecommendationViewModel.isDailyDecisionEnabled();
        }
    }
}
