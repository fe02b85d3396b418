/*
 * Supplies WidgetSettingsDataStore instances for dependency injection. create keeps a Context
 * provider, and each get call takes a Context from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.tortelix.bridavik.widget.data;

import android.content.Context;

import dagger.internal.Provider;

public final class WidgetSettingsDataStore_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private WidgetSettingsDataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetSettingsDataStore get() {
    // The raw provider's value is cast, so a non-Context throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static WidgetSettingsDataStore_Factory create(Provider contextProvider) {
    return new WidgetSettingsDataStore_Factory(contextProvider);
  }

  public static WidgetSettingsDataStore newInstance(Context context) {
    return new WidgetSettingsDataStore(context);
  }
}
