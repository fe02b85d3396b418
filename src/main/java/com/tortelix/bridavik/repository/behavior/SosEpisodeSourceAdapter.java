package com.tortelix.bridavik.repository.behavior;

import rd.q_2;

public interface SosEpisodeSourceAdapter {
    Object resolve(String accountId, String searchSourceId,
    vd.d_2<? super SosEpisodeSourceResult> continuation);
    
    /**
     * The default body ignores its arguments and returns q_2.a directly, so markPrepared does
     * nothing unless overridden.
     */
    static Object markPrepared$suspendImpl(SosEpisodeSourceAdapter adapter,
    BehaviorEpisodeSourceRef.Sos source, vd.d_2<? super q_2> continuation) {
        return q_2.a;
    }
    
    default Object markPrepared(BehaviorEpisodeSourceRef.Sos source,
    vd.d_2<? super q_2> continuation) {
        return markPrepared$suspendImpl(this, source, continuation);
    }
}
