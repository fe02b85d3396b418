/*
 * Package-private static helpers that take a NextDecisionRecord out of a resolution and turn a
 * domain NextDecisionPhase into a SosDecisionPhase.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import com.tortelix.bridavik.domain.behavior.NextDecisionPhase;
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord;
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution;

public final class SosEpisodeProjectionKt {
    /**
     * Returns the record for Ready and NoDecision only. Any other subtype, or null, gives null
     * because both instanceof checks fail.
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
     * Maps each domain phase to the SOS phase of the same name, for example RESTARTED to
     * RESTARTED. A null phase makes the switch throw NullPointerException.
     */
    static final SosDecisionPhase toSosDecisionPhase(NextDecisionPhase phase) {
        return switch (phase) {
            case READY -> SosDecisionPhase.READY;
            case STARTED -> SosDecisionPhase.STARTED;
            case COMPLETED -> SosDecisionPhase.COMPLETED;
            case DISMISSED -> SosDecisionPhase.DISMISSED;
            case SWITCHED -> SosDecisionPhase.SWITCHED;
            case CONTINUED -> SosDecisionPhase.CONTINUED;
            case INTERRUPTED -> SosDecisionPhase.INTERRUPTED;
            case RESTARTED -> SosDecisionPhase.RESTARTED;
        };
    }
}
