/*
 * Produces observation request IDs by passing each create() call to the static generator in
 * AuthorityEligibilityProviderModule, keeping no state of its own.
 */
package com.tortelix.bridavik.repository.streak;

public final class AuthorityEligibilityRequestIdProvider implements ObservationRequestIdProvider {
    @Override // com.tortelix.bridavik.repository.streak.ObservationRequestIdProvider
    public final String create() {
        return AuthorityEligibilityProviderModule.generateObservationRequestId();
    }
}
