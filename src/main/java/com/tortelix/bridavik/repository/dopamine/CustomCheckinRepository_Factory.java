/*
 * Creates CustomCheckinRepository objects for Dagger from four dependencies: an Android Context,
 * the behavior data API service, encrypted user preferences and the database. create() captures
 * the providers, and get() resolves each one and forwards the casts to newInstance(), which runs
 * the constructor.
 */
package com.tortelix.bridavik.repository.dopamine;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomCheckinRepository_Factory implements dagger.internal.Factory {
  // Holds whichever Context the graph binds; the choice of Context is made where the binding is
  // declared, not here.
  private final Provider contextProvider;

  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private final Provider databaseProvider;

  private CustomCheckinRepository_Factory(Provider contextProvider,
      Provider apiProvider,
      Provider userPreferencesProvider,
      Provider databaseProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomCheckinRepository get() {
    // The providers are read left to right in constructor order on every call, and each call
    // returns a fresh repository.
    return newInstance((Context) contextProvider.get(), (BehaviorDataApiService) apiProvider.get(), (EncryptedUserPreferences) userPreferencesProvider.get(), (BridavikDatabase) databaseProvider.get());
  }

  public static CustomCheckinRepository_Factory create(Provider contextProvider,
      Provider apiProvider,
      Provider userPreferencesProvider,
      Provider databaseProvider) {
    return new CustomCheckinRepository_Factory(contextProvider, apiProvider, userPreferencesProvider, databaseProvider);
  }

  public static CustomCheckinRepository newInstance(Context context,
      BehaviorDataApiService api, EncryptedUserPreferences userPreferences,
      BridavikDatabase database) {
    return new CustomCheckinRepository(context, api, userPreferences, database);
  }
}
