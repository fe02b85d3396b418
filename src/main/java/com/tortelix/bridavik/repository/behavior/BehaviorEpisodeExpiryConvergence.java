package com.tortelix.bridavik.repository.behavior;

import rd.q_2;

public interface BehaviorEpisodeExpiryConvergence {
    /**
     * Bound to RoomBehaviorEpisodeLifecycle, which also handles source changes and the lifecycle.
     */
    Object converge_kLkGoIs(String userId, vd.d_2<? super q_2> continuation);
}
