package com.tortelix.bridavik.repository.behavior;

public interface BehaviorEpisodeSourceChanges {
    /**
     * Bound to RoomBehaviorEpisodeLifecycle; one call handles one source change.
     */
    Object sourceChanged(BehaviorEpisodeSourceChange sourceChange, vd.d_2<? super SourceChangeOutcome> continuation);
}
