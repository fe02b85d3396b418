/*
 * Wraps a lifecycle as a single-argument function that tests one map entry and returns the boolean
 * result boxed as an Object.
 */
package com.tortelix.bridavik.repository.behavior;

import java.util.Map;

public final class EpisodeContextEntryFilter implements fe.c_2 {
    // Selects which entry check this instance runs.
    public final int mode;
    public final RoomBehaviorEpisodeLifecycle lifecycle;
    
    public EpisodeContextEntryFilter(RoomBehaviorEpisodeLifecycle lifecycle, int mode) {
        this.mode = mode;
        this.lifecycle = lifecycle;
    }
    
    @Override
    public final Object invoke(Object o) {
        boolean result;
        // Mode 0 calls matchesContextEntry and any other mode calls excludesContextEntry. The
        // argument is cast to Map.Entry, so passing anything else throws ClassCastException.
        switch (mode) {
            case 0:
                result = BehaviorEpisodeContextCommandsKt.matchesContextEntry(lifecycle, (Map.Entry) o);
                break;
            default:
                result = BehaviorEpisodeContextCommandsKt.excludesContextEntry(lifecycle, (Map.Entry) o);
                break;
        }
        return result;
    }
}
