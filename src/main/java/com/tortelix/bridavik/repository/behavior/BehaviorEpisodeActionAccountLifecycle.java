package com.tortelix.bridavik.repository.behavior;

import rd.q_2;

public interface BehaviorEpisodeActionAccountLifecycle {
    Object clearDeletedAccount(String userId, vd.d_2<? super q_2> continuation);

    /**
     * Returns nothing directly, unlike clearDeletedAccount, which takes a continuation.
     */
    void stopSync(String userId);
}
