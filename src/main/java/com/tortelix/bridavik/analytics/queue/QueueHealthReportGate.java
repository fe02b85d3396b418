package com.tortelix.bridavik.analytics.queue;

import rd.q_2;

import vd.d_2;

/**
 * Both methods take the same long and string pair.
 */
public interface QueueHealthReportGate {
    Object acknowledge(long j, String str, d_2<? super q_2> continuation);

    Object isUnchanged(long j, String str, d_2<? super Boolean> continuation);
}
