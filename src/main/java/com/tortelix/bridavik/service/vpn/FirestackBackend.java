/*
 * Lifecycle contract for a Firestack backend with suspending start and stop. start() may throw
 * NoSuchMethodException.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FirestackBackend {
    Object start(Continuation<? super Unit> continuation) throws NoSuchMethodException;

    Object stop(Continuation<? super Unit> continuation);
}
