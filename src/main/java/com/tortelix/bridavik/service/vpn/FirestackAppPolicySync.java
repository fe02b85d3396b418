/*
 * Suspending sync step that yields the resulting AppliedAppPolicyState.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.coroutines.Continuation;

public interface FirestackAppPolicySync {
    Object sync(Continuation<? super AppliedAppPolicyState> continuation);
}
