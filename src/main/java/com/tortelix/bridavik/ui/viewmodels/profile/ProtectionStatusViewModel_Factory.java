package com.tortelix.bridavik.ui.viewmodels.profile;

import android.content.Context;

import com.tortelix.bridavik.repository.AppInfoRepository;
import com.tortelix.bridavik.service.vpn.VpnController;

import md.d_2;

public final class ProtectionStatusViewModel_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 vpnControllerProvider;

  private final d_2 appInfoRepositoryProvider;

  private ProtectionStatusViewModel_Factory(d_2 contextProvider,
      d_2 vpnControllerProvider,
      d_2 appInfoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.vpnControllerProvider = vpnControllerProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
  }

  @Override
  public ProtectionStatusViewModel get() {
    // Argument order must match the view model constructor: context, VPN controller, app info
    // repository. Each call builds a new instance, and a wrong type throws ClassCastException.
    return newInstance((Context) contextProvider.get(), (VpnController) vpnControllerProvider.get(),
        (AppInfoRepository) appInfoRepositoryProvider.get());
  }

  public static ProtectionStatusViewModel_Factory create(d_2 contextProvider,
      d_2 vpnControllerProvider,
      d_2 appInfoRepositoryProvider) {
    return new ProtectionStatusViewModel_Factory(contextProvider, vpnControllerProvider, appInfoRepositoryProvider);
  }

  /**
   * Direct construction path that skips the three d_2 fields.
   */
  public static ProtectionStatusViewModel newInstance(Context context, VpnController vpnController,
      AppInfoRepository appInfoRepository) {
    return new ProtectionStatusViewModel(context, vpnController, appInfoRepository);
  }
}
