/*
 * Dagger factory exposing the module's session id provider. It holds no state, so create() returns
 * the one instance kept in InstanceHolder. Each get() calls the module method again and rejects a
 * null result.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory implements dagger.internal.Factory {
  @Override
  public AppSessionIdProvider get() {
    return provideAppSessionId();
  }

  public static AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSessionIdProvider provideAppSessionId() {
    // Each call reaches the module method, so this factory by itself produces a provider with a
    // new id every time it is called.
    AppSessionIdProvider provider = AuthorityEligibilityProviderModule.INSTANCE.provideAppSessionId();
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  public static final class InstanceHolder {
    static final AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory INSTANCE = new AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory();

    private InstanceHolder() {
    }
  }
}
