/*
 * Reports the weekly next-decision feature flag by forwarding to one of two static owners, chosen
 * by the mode given at construction.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag;
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel;

public final class WeeklyNextDecisionFlag implements NextDecisionWeeklyFeatureFlag {
    // Selects which owner's flag this instance reports.
    public final int mode;
    
    public WeeklyNextDecisionFlag(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean isWeeklyNextDecisionEnabled() {
        // Mode 0 reads the flag from RoomBehaviorEpisodeLifecycle; every other value, including
        // negatives, reads it from RecoveryProgressViewModel.
        switch (mode) {
            case 0:
                return RoomBehaviorEpisodeLifecycle.isWeeklyDecisionEnabled();
            default:
                return RecoveryProgressViewModel.isWeeklyDecisionEnabled();
        }
    }
}
