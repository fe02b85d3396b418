package com.tortelix.bridavik.service.vpn;

import android.content.Context;

public final class VpnController_Factory implements md.d_2 {
  private final md.d_2 contextProvider;

  private VpnController_Factory(md.d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnController get() {
    // Each get() builds a new VpnController. Nothing is cached here.
    return newInstance((Context) contextProvider.get());
  }

  /**
   * create only stores the supplier. No context is fetched until get() runs.
   */
  public static VpnController_Factory create(md.d_2 contextProvider) {
    return new VpnController_Factory(contextProvider);
  }

  public static VpnController newInstance(Context context) {
    return new VpnController(context);
  }
}
