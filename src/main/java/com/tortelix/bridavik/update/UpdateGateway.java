/*
 * Declares a single suspending update check that returns a decision or throws
 * UpdateCheckException.
 */
package com.tortelix.bridavik.update;

import kotlin.coroutines.Continuation;

public interface UpdateGateway {
    abstract Object check(Continuation<? super UpdateDecision> continuation) throws UpdateCheckException;
}
