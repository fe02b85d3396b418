/*
 * Dagger provider that builds a new VpnController on each get call, from the Context that
 * contextProvider returns; newInstance builds one directly without a provider.
 */
package com.tortelix.bridavik.service.vpn;

import android.content.Context;

public final class VpnController_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private VpnController_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnController get() {
    // The provider's result is cast, so a value that is not a Context fails here with
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static VpnController_Factory create(dagger.internal.Provider contextProvider) {
    return new VpnController_Factory(contextProvider);
  }

  public static VpnController newInstance(Context context) {
    return new VpnController(context);
  }
}
