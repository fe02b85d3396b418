/*
 * Hilt module supplying two id providers. One is a singleton session id provider that returns a
 * single generated id; the other is an unscoped request id provider built anew for each injection.
 */
package com.tortelix.bridavik.repository.streak;

import app.dispatch.RandomIds;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public final class AuthorityEligibilityProviderModule {
    public static final int $stable = 0;

    public static final AuthorityEligibilityProviderModule INSTANCE = new AuthorityEligibilityProviderModule();

    private AuthorityEligibilityProviderModule() {}

    // Returns a new id on every call
    public static String generateObservationRequestId() {
        return RandomIds.newIdString("toString(...)");
    }

    @Singleton
    @Provides
    public final AppSessionIdProvider provideAppSessionId() {
        // One id, fixed for the lifetime of the singleton
        String sessionId = generateObservationRequestId();
        // The lambda captures sessionId, so every get() on this provider returns the same string.
        // With @Singleton, the component keeps one provider and therefore one session id.
        return () -> sessionId;
    }

    @Provides
    public final ObservationRequestIdProvider provideObservationRequestId() {
        // Without a scope annotation, each injection point that asks for this gets a new
        // AuthorityEligibilityRequestIdProvider.
        return new AuthorityEligibilityRequestIdProvider();
    }
}
