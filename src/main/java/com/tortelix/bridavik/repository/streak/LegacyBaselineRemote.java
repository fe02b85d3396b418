/*
 * Submits one migration record and returns a LegacyBaselineRemoteResult asynchronously.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface LegacyBaselineRemote {
    Object submit(LegacyBaselineMigrationRecord legacyBaselineMigrationRecord, Continuation<? super LegacyBaselineRemoteResult> continuation);
}
