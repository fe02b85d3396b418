/*
 * Builds WebsiteBlockerViewModel from four providers: the blocked domain repository, the VPN
 * controller, encrypted user preferences and the Application. create stores them; get pulls one
 * value from each, casts it, and passes the four to newInstance, which calls the constructor in
 * that same order.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import android.app.Application;

import com.tortelix.bridavik.repository.DnsBlockedDomainRepository;
import com.tortelix.bridavik.service.vpn.VpnController;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class WebsiteBlockerViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider vpnControllerProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider applicationProvider;

  /**
   * Private so instances come only through create; fields are assigned by position, so swapping
   * arguments would feed the wrong provider to each cast.
   */
  private WebsiteBlockerViewModel_Factory(
      Provider repositoryProvider,
      Provider vpnControllerProvider,
      Provider encryptedUserPreferencesProvider,
      Provider applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call queries all four providers and builds a new view model; a provider yielding an
   * unexpected type throws ClassCastException before construction starts.
   */
  @Override
  public WebsiteBlockerViewModel get() {
    return newInstance((DnsBlockedDomainRepository) repositoryProvider.get(), (VpnController) vpnControllerProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (Application) applicationProvider.get());
  }

  public static WebsiteBlockerViewModel_Factory create(
      Provider repositoryProvider,
      Provider vpnControllerProvider,
      Provider encryptedUserPreferencesProvider,
      Provider applicationProvider) {
    return new WebsiteBlockerViewModel_Factory(repositoryProvider, vpnControllerProvider, encryptedUserPreferencesProvider, applicationProvider);
  }

  public static WebsiteBlockerViewModel newInstance(DnsBlockedDomainRepository repository,
      VpnController vpnController, EncryptedUserPreferences encryptedUserPreferences,
      Application application) {
    return new WebsiteBlockerViewModel(repository, vpnController, encryptedUserPreferences, application);
  }
}
