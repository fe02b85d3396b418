/*
 * Dagger factory for the observation request id provider. create() returns a single shared factory
 * held by InstanceHolder, created when that holder class is first initialized. Every get()
 * delegates to the module method and throws if it returns null.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory implements dagger.internal.Factory {
  @Override
  public ObservationRequestIdProvider get() {
    return provideObservationRequestId();
  }

  public static AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservationRequestIdProvider provideObservationRequestId() {
    // Each call builds a new AuthorityEligibilityRequestIdProvider, because the module method
    // constructs one per invocation and carries no scope.
    ObservationRequestIdProvider provider = AuthorityEligibilityProviderModule.INSTANCE.provideObservationRequestId();
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  public static final class InstanceHolder {
    static final AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory INSTANCE = new AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory();

    private InstanceHolder() {
    }
  }
}
