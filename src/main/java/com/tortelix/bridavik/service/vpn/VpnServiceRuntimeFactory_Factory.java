/*
 * Dagger provider that builds a VpnServiceRuntimeFactory from three dependencies: the
 * blocked-domain repository, the app network rule repository and encrypted user preferences.
 * create stores the three providers, and get takes one value from each, in that order, and passes
 * them to newInstance. newInstance can also be called directly with values already in hand.
 */
package com.tortelix.bridavik.service.vpn;

import com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository;
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class VpnServiceRuntimeFactory_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider domainRepositoryProvider;

  private final dagger.internal.Provider appRuleRepositoryProvider;

  private final dagger.internal.Provider encryptedUserPreferencesProvider;

  private VpnServiceRuntimeFactory_Factory(
      dagger.internal.Provider domainRepositoryProvider,
      dagger.internal.Provider appRuleRepositoryProvider,
      dagger.internal.Provider encryptedUserPreferencesProvider) {
    this.domainRepositoryProvider = domainRepositoryProvider;
    this.appRuleRepositoryProvider = appRuleRepositoryProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
  }

  @Override
  public VpnServiceRuntimeFactory get() {
    // Each get asks all three providers again and constructs a new factory, so whether the
    // repositories are shared depends on what those providers return. A provider that returns the
    // wrong type fails here with ClassCastException.
    return newInstance((DnsBlockedDomainRepository) domainRepositoryProvider.get(),
        (AppNetworkBlockRuleRepository) appRuleRepositoryProvider.get(),
        (EncryptedUserPreferences) encryptedUserPreferencesProvider.get());
  }

  public static VpnServiceRuntimeFactory_Factory create(
      dagger.internal.Provider domainRepositoryProvider,
      dagger.internal.Provider appRuleRepositoryProvider,
      dagger.internal.Provider encryptedUserPreferencesProvider) {
    return new VpnServiceRuntimeFactory_Factory(domainRepositoryProvider, appRuleRepositoryProvider, encryptedUserPreferencesProvider);
  }

  public static VpnServiceRuntimeFactory newInstance(DnsBlockedDomainRepository domainRepository,
      AppNetworkBlockRuleRepository appRuleRepository,
      EncryptedUserPreferences encryptedUserPreferences) {
    return new VpnServiceRuntimeFactory(domainRepository, appRuleRepository, encryptedUserPreferences);
  }
}
