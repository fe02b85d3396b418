package com.tortelix.bridavik.ui.viewmodels.widget;

import com.tortelix.bridavik.widget.data.WidgetConfigRepository;

import md.d_2;

/**
 * Builds a new WidgetManagementViewModel on every get(); no instance is cached.
 */
public final class WidgetManagementViewModel_Factory implements d_2 {
  private final d_2 repositoryProvider;

  private WidgetManagementViewModel_Factory(
      d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetManagementViewModel get() {
    // The cast throws ClassCastException if the provider yields something other than a
    // WidgetConfigRepository.
    return newInstance((WidgetConfigRepository) repositoryProvider.get());
  }

  public static WidgetManagementViewModel_Factory create(
      d_2 repositoryProvider) {
    return new WidgetManagementViewModel_Factory(repositoryProvider);
  }

  public static WidgetManagementViewModel newInstance(WidgetConfigRepository repository) {
    return new WidgetManagementViewModel(repository);
  }
}
