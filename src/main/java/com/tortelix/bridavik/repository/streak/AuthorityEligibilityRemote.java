package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.network.api.AuthorityEligibilityObservationRequest;

import continuation.Continuation;

public interface AuthorityEligibilityRemote {
    /**
     * Bound as a singleton to RetrofitAuthorityEligibilityRemote in
     * AuthorityEligibilityBindingModule.
     */
    Object submit(
            AuthorityEligibilityObservationRequest request,
            Continuation<? super AuthorityEligibilitySubmitResult> continuation);
}
