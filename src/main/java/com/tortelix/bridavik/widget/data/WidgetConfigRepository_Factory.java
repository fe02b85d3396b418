package com.tortelix.bridavik.widget.data;

import inject.Provider2;

public final class WidgetConfigRepository_Factory implements Provider2 {
  private final Provider2 settingsStoreProvider;

  private final Provider2 customStoreProvider;

  private final Provider2 broadcasterProvider;

  private WidgetConfigRepository_Factory(
      Provider2 settingsStoreProvider,
      Provider2 customStoreProvider,
      Provider2 broadcasterProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.customStoreProvider = customStoreProvider;
    this.broadcasterProvider = broadcasterProvider;
  }

  @Override
  public WidgetConfigRepository get() {
    // Each provider result is cast to the matching constructor parameter. Swapping providers in
    // create fails only at runtime, with ClassCastException.
    return newInstance((WidgetSettingsDataStore) settingsStoreProvider.get(),
        (CustomCountdownDataStore) customStoreProvider.get(), (WidgetBroadcaster) broadcasterProvider.get());
  }

  public static WidgetConfigRepository_Factory create(
      Provider2 settingsStoreProvider,
      Provider2 customStoreProvider,
      Provider2 broadcasterProvider) {
    return new WidgetConfigRepository_Factory(settingsStoreProvider, customStoreProvider, broadcasterProvider);
  }

  /**
   * Builds from ready instances and bypasses the providers. Each call returns a new repository.
   */
  public static WidgetConfigRepository newInstance(WidgetSettingsDataStore settingsStore,
      CustomCountdownDataStore customStore, WidgetBroadcaster broadcaster) {
    return new WidgetConfigRepository(settingsStore, customStore, broadcaster);
  }
}
