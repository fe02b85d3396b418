package com.tortelix.bridavik.repository.streak;

import util.FlowStateKt;

import provider.Provider2;

/**
 * The factory holds no state, so create() returns one shared instance. Each get() still builds a
 * new AuthorityEligibilityRequestIdProvider.
 */
public final class AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory implements Provider2 {
  @Override
  public ObservationRequestIdProvider get() {
    return provideObservationRequestId();
  }

  public static AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservationRequestIdProvider provideObservationRequestId() {
    ObservationRequestIdProvider provider = AuthorityEligibilityProviderModule.INSTANCE.provideObservationRequestId();
    FlowStateKt.checkProvided(provider);
    return provider;
  }

  public static final class InstanceHolder {
    static final AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory INSTANCE = new AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory();

    private InstanceHolder() {
    }
  }
}
