/*
 * Creates PermissionViewModel for Dagger. create() stores a Context provider, and each get() reads
 * a Context and builds a new view model through newInstance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import dagger.internal.Provider;

public final class PermissionViewModel_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private PermissionViewModel_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionViewModel get() {
    // The cast fails with ClassCastException if the provider yields something other than a
    // Context.
    return newInstance((Context) contextProvider.get());
  }

  public static PermissionViewModel_Factory create(Provider contextProvider) {
    return new PermissionViewModel_Factory(contextProvider);
  }

  public static PermissionViewModel newInstance(Context context) {
    return new PermissionViewModel(context);
  }
}
