package com.tortelix.bridavik.widget.data;

import android.content.Context;

import inject.Provider2;

public final class WidgetSettingsDataStore_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private WidgetSettingsDataStore_Factory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetSettingsDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  /**
   * The provider is stored and not invoked, so the context is resolved only when get runs.
   */
  public static WidgetSettingsDataStore_Factory create(Provider2 contextProvider) {
    return new WidgetSettingsDataStore_Factory(contextProvider);
  }

  public static WidgetSettingsDataStore newInstance(Context context) {
    return new WidgetSettingsDataStore(context);
  }
}
