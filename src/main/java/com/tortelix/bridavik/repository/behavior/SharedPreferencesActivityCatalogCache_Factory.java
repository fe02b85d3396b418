/*
 * Supplies SharedPreferencesActivityCatalogCache instances for Dagger, building a new cache from
 * the context provider's current value on each get call.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class SharedPreferencesActivityCatalogCache_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private SharedPreferencesActivityCatalogCache_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesActivityCatalogCache get() {
    // The provider's value is cast to Context; a provider that yields another type fails here with
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesActivityCatalogCache_Factory create(
      dagger.internal.Provider contextProvider) {
    return new SharedPreferencesActivityCatalogCache_Factory(contextProvider);
  }

  public static SharedPreferencesActivityCatalogCache newInstance(Context context) {
    return new SharedPreferencesActivityCatalogCache(context);
  }
}
