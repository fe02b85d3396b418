/*
 * Prepares follow-up facts for a user and session as a suspend call, resolving to a
 * FollowUpFactResult.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface AuthorityEligibilityFactReadiness {
    Object prepare(
            String userId,
            String sessionId,
            Continuation<? super FollowUpFactResult> continuation);
}
