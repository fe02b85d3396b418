/*
 * Suspending call that marks a user's recovery display dirty with a reason, completing with Unit.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RecoveryDisplayDirtyMarker {

    public Object markDirty(String userId, String reason, Continuation<? super Unit> continuation);
}
