/*
 * Builds WidgetManagementViewModel instances for Dagger. create stores a repository provider, and
 * each get call fetches a WidgetConfigRepository from it and passes it to newInstance.
 */
package com.tortelix.bridavik.ui.viewmodels.widget;

import com.tortelix.bridavik.widget.data.WidgetConfigRepository;

import dagger.internal.Provider;

public final class WidgetManagementViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private WidgetManagementViewModel_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetManagementViewModel get() {
    // The cast is needed because the provider is raw. A fresh view model is built on every call.
    return newInstance((WidgetConfigRepository) repositoryProvider.get());
  }

  public static WidgetManagementViewModel_Factory create(
      Provider repositoryProvider) {
    return new WidgetManagementViewModel_Factory(repositoryProvider);
  }

  public static WidgetManagementViewModel newInstance(WidgetConfigRepository repository) {
    return new WidgetManagementViewModel(repository);
  }
}
