package com.tortelix.bridavik.update;

import og.a_2;
import og.o_2;

import kotlin.coroutines.Continuation;

public interface UpdateApi {
    /**
     * Suspending call; the response arrives through the continuation.
     */
    @o_2("api/v1/android/releases/check")
    abstract Object check(@a_2 UpdateCheckRequest request, Continuation<? super UpdateCheckResponse> continuation);
}
