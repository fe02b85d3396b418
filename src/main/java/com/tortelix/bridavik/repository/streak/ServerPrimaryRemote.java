/*
 * Triggers server-primary activation as a suspend call that yields a
 * ServerPrimaryActivationResult.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface ServerPrimaryRemote {
    Object activate(Continuation<? super ServerPrimaryActivationResult> continuation);
}
