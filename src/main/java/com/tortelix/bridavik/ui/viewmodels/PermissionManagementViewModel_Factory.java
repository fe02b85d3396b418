/*
 * Creates PermissionManagementViewModel for Dagger. create() keeps a Context provider, and each
 * get() obtains a Context from it and passes it to newInstance for a fresh view model.
 */
package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import dagger.internal.Provider;

public final class PermissionManagementViewModel_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private PermissionManagementViewModel_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionManagementViewModel get() {
    // The untyped provider must supply a Context, or this cast throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static PermissionManagementViewModel_Factory create(Provider contextProvider) {
    return new PermissionManagementViewModel_Factory(contextProvider);
  }

  public static PermissionManagementViewModel newInstance(Context context) {
    return new PermissionManagementViewModel(context);
  }
}
