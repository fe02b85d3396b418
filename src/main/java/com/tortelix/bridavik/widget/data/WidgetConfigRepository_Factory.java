/*
 * Builds WidgetConfigRepository from three injected dependencies: the settings store, the custom
 * countdown store and the broadcaster. create only keeps the three providers. Each get call asks
 * every provider for its value and passes them in that order to newInstance.
 */
package com.tortelix.bridavik.widget.data;

import dagger.internal.Provider;

public final class WidgetConfigRepository_Factory implements dagger.internal.Factory {
  private final Provider settingsStoreProvider;

  private final Provider customStoreProvider;

  private final Provider broadcasterProvider;

  private WidgetConfigRepository_Factory(
      Provider settingsStoreProvider,
      Provider customStoreProvider,
      Provider broadcasterProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.customStoreProvider = customStoreProvider;
    this.broadcasterProvider = broadcasterProvider;
  }

  @Override
  public WidgetConfigRepository get() {
    // Each get call queries all three providers again, so whether instances are shared depends on
    // how those providers are scoped. A provider of the wrong type fails its cast here.
    return newInstance((WidgetSettingsDataStore) settingsStoreProvider.get(),
        (CustomCountdownDataStore) customStoreProvider.get(), (WidgetBroadcaster) broadcasterProvider.get());
  }

  public static WidgetConfigRepository_Factory create(
      Provider settingsStoreProvider,
      Provider customStoreProvider,
      Provider broadcasterProvider) {
    return new WidgetConfigRepository_Factory(settingsStoreProvider, customStoreProvider, broadcasterProvider);
  }

  /**
   * Argument order must match the constructor: settings store, custom store, broadcaster.
   */
  public static WidgetConfigRepository newInstance(WidgetSettingsDataStore settingsStore,
      CustomCountdownDataStore customStore, WidgetBroadcaster broadcaster) {
    return new WidgetConfigRepository(settingsStore, customStore, broadcaster);
  }
}
