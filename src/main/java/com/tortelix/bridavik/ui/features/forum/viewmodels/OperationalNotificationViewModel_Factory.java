/*
 * Builds OperationalNotificationViewModel around a single OperationalNotificationManager. create()
 * wraps the provider, and each get() resolves it and constructs a new view model through
 * newInstance.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.ui.app.OperationalNotificationManager;

import dagger.internal.Provider;

public final class OperationalNotificationViewModel_Factory implements dagger.internal.Factory {
  private final Provider managerProvider;

  private OperationalNotificationViewModel_Factory(
      Provider managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public OperationalNotificationViewModel get() {
    // The manager provider is queried on every call. A value of any other type throws
    // ClassCastException here.
    return newInstance((OperationalNotificationManager) managerProvider.get());
  }

  public static OperationalNotificationViewModel_Factory create(
      Provider managerProvider) {
    return new OperationalNotificationViewModel_Factory(managerProvider);
  }

  public static OperationalNotificationViewModel newInstance(
      OperationalNotificationManager manager) {
    return new OperationalNotificationViewModel(manager);
  }
}
