package com.tortelix.bridavik.analytics.queue;

import fe.c_2;

import rd.q_2;

import vd.d_2;

/**
 * Both with* methods take a block and are generic in the result type T.
 */
public interface AnalyticsUploadGate {
    Object blockUploads(d_2<? super q_2> continuation);

    Object clearQueue(d_2<? super q_2> continuation);

    void unblockUploads();

    boolean uploadsBlocked();

    <T> Object withStorageWrite(c_2 block, d_2<? super T> continuation);

    <T> Object withUploadPermit(c_2 block, d_2<? super T> continuation);
}
