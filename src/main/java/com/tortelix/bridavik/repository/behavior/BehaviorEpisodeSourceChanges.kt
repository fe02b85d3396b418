package com.tortelix.bridavik.repository.behavior

interface BehaviorEpisodeSourceChanges {
    /**
     * Bound to RoomBehaviorEpisodeLifecycle; one call handles one source change.
     */
    suspend fun sourceChanged(change: BehaviorEpisodeSourceChange): SourceChangeOutcome
}
