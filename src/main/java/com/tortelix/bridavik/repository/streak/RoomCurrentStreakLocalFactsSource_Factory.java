/*
 * Builds RoomCurrentStreakLocalFactsSource from two providers, the app database and a Gson
 * instance. create captures both providers; each get resolves them and passes them to newInstance,
 * which calls the constructor.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.google.gson.Gson;

public final class RoomCurrentStreakLocalFactsSource_Factory implements dagger.internal.Provider<RoomCurrentStreakLocalFactsSource> {
  private final dagger.internal.Provider<BridavikDatabase> databaseProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private RoomCurrentStreakLocalFactsSource_Factory(dagger.internal.Provider<BridavikDatabase> databaseProvider,
      dagger.internal.Provider<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RoomCurrentStreakLocalFactsSource get() {
    // Both dependencies are fetched per call, database first and then Gson, matching the
    // constructor's parameter order, and a new source is returned each time.
    return newInstance(databaseProvider.get(), gsonProvider.get());
  }

  public static RoomCurrentStreakLocalFactsSource_Factory create(
      dagger.internal.Provider<BridavikDatabase> databaseProvider, dagger.internal.Provider<Gson> gsonProvider) {
    return new RoomCurrentStreakLocalFactsSource_Factory(databaseProvider, gsonProvider);
  }

  /**
   * Static construction for callers that already hold a database and a Gson instance.
   */
  public static RoomCurrentStreakLocalFactsSource newInstance(BridavikDatabase database, Gson gson) {
    return new RoomCurrentStreakLocalFactsSource(database, gson);
  }
}
