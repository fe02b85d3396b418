/*
 * Package-private static helpers that take a NextDecisionRecord out of a resolution and turn a
 * domain NextDecisionPhase into the matching RelapseDecisionPhase.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import com.tortelix.bridavik.domain.behavior.NextDecisionPhase;
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord;
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution;

public final class RelapseEpisodeProjectionKt {
    /**
     * Reads the record from the Ready and NoDecision resolutions only. Any other subtype gives
     * null, and so does a null argument, because both instanceof checks then fail.
     */
    static final NextDecisionRecord recordOrNull(NextDecisionResolution resolution) {
        if (resolution instanceof NextDecisionResolution.Ready ready) {
            return ready.getRecord();
        }

        if (resolution instanceof NextDecisionResolution.NoDecision none) {
            return none.getRecord();
        }

        return null;
    }

    /**
     * Maps each domain phase to the relapse phase of the same name, for example STARTED to
     * STARTED. A null phase makes the switch throw NullPointerException.
     */
    static final RelapseDecisionPhase toRelapseDecisionPhase(NextDecisionPhase phase) {
        return switch (phase) {
            case READY -> RelapseDecisionPhase.READY;
            case STARTED -> RelapseDecisionPhase.STARTED;
            case COMPLETED -> RelapseDecisionPhase.COMPLETED;
            case DISMISSED -> RelapseDecisionPhase.DISMISSED;
            case SWITCHED -> RelapseDecisionPhase.SWITCHED;
            case CONTINUED -> RelapseDecisionPhase.CONTINUED;
            case INTERRUPTED -> RelapseDecisionPhase.INTERRUPTED;
            case RESTARTED -> RelapseDecisionPhase.RESTARTED;
        };
    }
}
