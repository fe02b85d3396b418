package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.google.gson.Gson;

/**
 * This source needs both the database and Gson, passed in that order. A new source is built on
 * every get().
 */
public final class RoomCurrentStreakLocalFactsSource_Factory implements md.d_2<RoomCurrentStreakLocalFactsSource> {
  private final md.d_2<BridavikDatabase> databaseProvider;

  private final md.d_2<Gson> gsonProvider;

  private RoomCurrentStreakLocalFactsSource_Factory(md.d_2<BridavikDatabase> databaseProvider,
      md.d_2<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RoomCurrentStreakLocalFactsSource get() {
    return newInstance(databaseProvider.get(), gsonProvider.get());
  }

  public static RoomCurrentStreakLocalFactsSource_Factory create(
      md.d_2<BridavikDatabase> databaseProvider, md.d_2<Gson> gsonProvider) {
    return new RoomCurrentStreakLocalFactsSource_Factory(databaseProvider, gsonProvider);
  }

  public static RoomCurrentStreakLocalFactsSource newInstance(BridavikDatabase database, Gson gson) {
    return new RoomCurrentStreakLocalFactsSource(database, gson);
  }
}
