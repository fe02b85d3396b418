package com.tortelix.bridavik.repository.streak;

import util.FlowStateKt;

import provider.Provider2;

public final class AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory implements Provider2 {
  @Override
  public AppSessionIdProvider get() {
    return provideAppSessionId();
  }

  public static AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calling this directly bypasses the component's singleton scope. Each call yields a provider
   * with a newly drawn session id.
   */
  public static AppSessionIdProvider provideAppSessionId() {
    AppSessionIdProvider provider = AuthorityEligibilityProviderModule.INSTANCE.provideAppSessionId();
    FlowStateKt.checkProvided(provider);
    return provider;
  }

  public static final class InstanceHolder {
    static final AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory INSTANCE = new AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory();

    private InstanceHolder() {
    }
  }
}
