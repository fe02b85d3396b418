/*
 * Declares a suspend-style call that submits one outcome entity for a user and yields a
 * ProactiveOutcomeTransportResult.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity;

import kotlin.coroutines.Continuation;

public interface ProactiveOutcomeTransport {
  Object submit(String userId, ProactiveActionOutcomeEntity outcome, Continuation<? super ProactiveOutcomeTransportResult> $completion);
}
