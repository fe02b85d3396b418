package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import md.Provider2;

/**
 * Builds a new PermissionViewModel on each get(), with no caching.
 */
public final class PermissionViewModel_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private PermissionViewModel_Factory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionViewModel get() {
    // Throws ClassCastException if the provider's value isn't a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static PermissionViewModel_Factory create(Provider2 contextProvider) {
    return new PermissionViewModel_Factory(contextProvider);
  }

  public static PermissionViewModel newInstance(Context context) {
    return new PermissionViewModel(context);
  }
}
