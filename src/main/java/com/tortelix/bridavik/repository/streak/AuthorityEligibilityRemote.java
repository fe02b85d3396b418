/*
 * Submits an authority eligibility observation request as a suspend call, resolving to an
 * AuthorityEligibilitySubmitResult.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.AuthorityEligibilityObservationRequest;

import kotlin.coroutines.Continuation;

public interface AuthorityEligibilityRemote {
    Object submit(
            AuthorityEligibilityObservationRequest request,
            Continuation<? super AuthorityEligibilitySubmitResult> continuation);
}
