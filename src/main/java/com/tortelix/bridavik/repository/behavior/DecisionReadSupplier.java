/*
 * Defers a boolean decision check over a lifecycle, a next-decision record and a grant until
 * invoke is called. It then returns the outcome boxed as an Object.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.NextDecisionRecord;

public final class DecisionReadSupplier implements fe.a_2 {
    // Selects which decision check this instance runs.
    public final int mode;
    public final RoomBehaviorEpisodeLifecycle lifecycle;
    public final NextDecisionRecord record;
    public final PersonalizationGrant currentGrant;
    
    public DecisionReadSupplier(RoomBehaviorEpisodeLifecycle lifecycle, NextDecisionRecord record, PersonalizationGrant currentGrant, int mode) {
        this.mode = mode;
        this.lifecycle = lifecycle;
        this.record = record;
        this.currentGrant = currentGrant;
    }
    
    @Override
    public final Object invoke() {
        boolean result;
        // Mode 0 runs canReadDecision and any other mode runs isGrantCurrent. Both come from
        // BehaviorEpisodeDecisionReadKt and receive the three captured values in the same order.
        switch (mode) {
            case 0:
                result = BehaviorEpisodeDecisionReadKt.canReadDecision(lifecycle, record, currentGrant);
                break;
            default:
                result = BehaviorEpisodeDecisionReadKt.isGrantCurrent(lifecycle, record, currentGrant);
                break;
        }
        return result;
    }
}
