/*
 * Dagger factory producing ProactiveInstallationIdentity objects from a provided Android Context.
 */
package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import dagger.internal.Provider;

public final class ProactiveInstallationIdentity_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private ProactiveInstallationIdentity_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProactiveInstallationIdentity get() {
    // Each call resolves the provider and builds a new object, with no caching here. The cast
    // throws ClassCastException if the provider yields something other than a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static ProactiveInstallationIdentity_Factory create(Provider contextProvider) {
    return new ProactiveInstallationIdentity_Factory(contextProvider);
  }

  public static ProactiveInstallationIdentity newInstance(Context context) {
    return new ProactiveInstallationIdentity(context);
  }
}
