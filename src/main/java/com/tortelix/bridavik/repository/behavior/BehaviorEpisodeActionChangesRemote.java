package com.tortelix.bridavik.repository.behavior;

public interface BehaviorEpisodeActionChangesRemote {
    /**
     * Takes a paging cursor and a limit, like BehaviorChangesRemote.fetch.
     */
    Object fetch(String userId, String cursor, int limit, vd.d_2<? super BehaviorEpisodeActionChangesResult> continuation);
}
