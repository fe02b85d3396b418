/*
 * Suspending sync step that yields the resulting AppliedDomainPolicyState.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.coroutines.Continuation;

public interface FirestackDomainPolicySync {
    Object sync(Continuation<? super AppliedDomainPolicyState> continuation);
}
