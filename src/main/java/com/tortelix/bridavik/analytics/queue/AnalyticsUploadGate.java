package com.tortelix.bridavik.analytics.queue;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Both with* methods take a block and are generic in the result type T.
 */
public interface AnalyticsUploadGate {
    Object blockUploads(Continuation<? super Unit> continuation);

    Object clearQueue(Continuation<? super Unit> continuation);

    void unblockUploads();

    boolean uploadsBlocked();

    <T> Object withStorageWrite(Function1 block, Continuation<? super T> continuation);

    <T> Object withUploadPermit(Function1 block, Continuation<? super T> continuation);
}
