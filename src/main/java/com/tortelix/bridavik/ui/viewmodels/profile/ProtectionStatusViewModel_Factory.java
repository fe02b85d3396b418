/*
 * Builds ProtectionStatusViewModel from three Providers, for Context, VpnController and
 * AppInfoRepository, that create() captures once. Each get() call reads all three Providers and
 * casts each value to its type. It then hands the values to newInstance(), which constructs a new
 * view model per call.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import android.content.Context;

import com.tortelix.bridavik.repository.AppInfoRepository;
import com.tortelix.bridavik.service.vpn.VpnController;

import dagger.internal.Provider;

public final class ProtectionStatusViewModel_Factory implements dagger.internal.Factory {
  /**
   * Yields the Context passed as the view model's first constructor argument.
   */
  private final Provider contextProvider;

  private final Provider vpnControllerProvider;

  private final Provider appInfoRepositoryProvider;

  private ProtectionStatusViewModel_Factory(Provider contextProvider,
      Provider vpnControllerProvider,
      Provider appInfoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
  }

  @Override
  public ProtectionStatusViewModel get() {
    // Java evaluates the arguments left to right, so the Providers are read in the order context,
    // vpnController, appInfoRepository. The first cast that does not match throws
    // ClassCastException, and any Providers after it are not read.
    return newInstance((Context) contextProvider.get(), (VpnController) vpnControllerProvider.get(),
        (AppInfoRepository) appInfoRepositoryProvider.get());
  }

  public static ProtectionStatusViewModel_Factory create(Provider contextProvider,
      Provider vpnControllerProvider,
      Provider appInfoRepositoryProvider) {
    return new ProtectionStatusViewModel_Factory(contextProvider, vpnControllerProvider, appInfoRepositoryProvider);
  }

  /**
   * Direct construction path that skips the three Provider fields.
   */
  public static ProtectionStatusViewModel newInstance(Context context, VpnController vpnController,
      AppInfoRepository appInfoRepository) {
    return new ProtectionStatusViewModel(context, vpnController, appInfoRepository);
  }
}
