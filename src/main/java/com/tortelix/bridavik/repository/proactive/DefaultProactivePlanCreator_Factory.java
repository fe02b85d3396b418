/*
 * Dagger factory for DefaultProactivePlanCreator with three dependencies: a transport, the
 * personalization consent repository and the installation identity. create() keeps the raw
 * providers. get() resolves and casts them in that order and delegates to newInstance(), which
 * builds a new creator per call.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository;

import dagger.internal.Provider;

public final class DefaultProactivePlanCreator_Factory implements dagger.internal.Factory {
  private final Provider transportProvider;

  private final Provider consentProvider;

  private final Provider identityProvider;

  private DefaultProactivePlanCreator_Factory(Provider transportProvider,
      Provider consentProvider, Provider identityProvider) {
    this.transportProvider = transportProvider;
    this.consentProvider = consentProvider;
    this.identityProvider = identityProvider;
  }

  @Override
  public DefaultProactivePlanCreator get() {
    // If a provider returns the wrong type, the cast throws ClassCastException and no creator is
    // built.
    return newInstance((ProactiveProtectionTransport) transportProvider.get(), (PersonalizationConsentRepository) consentProvider.get(), (ProactiveInstallationIdentity) identityProvider.get());
  }

  public static DefaultProactivePlanCreator_Factory create(Provider transportProvider,
      Provider consentProvider, Provider identityProvider) {
    // All three parameters are typed Provider, so the transport, consent and identity order is
    // only checked later, by the casts in get().
    return new DefaultProactivePlanCreator_Factory(transportProvider, consentProvider, identityProvider);
  }

  /**
   * The distinct parameter types mean a swap here fails to compile, unlike in create().
   */
  public static DefaultProactivePlanCreator newInstance(ProactiveProtectionTransport transport,
      PersonalizationConsentRepository consentRepository,
      ProactiveInstallationIdentity installationIdentity) {
    return new DefaultProactivePlanCreator(transport, consentRepository, installationIdentity);
  }
}
