/*
 * Dagger factory that builds BehaviorCompletionRecorder from the BridavikDatabase and a
 * BehaviorClock. create() stores both providers, and get() reads them in order, database first and
 * then clock, casts each one, and passes them to newInstance, which constructs a new recorder on
 * every call.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

public final class BehaviorCompletionRecorder_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider clockProvider;

  private BehaviorCompletionRecorder_Factory(Provider databaseProvider,
      Provider clockProvider) {
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BehaviorCompletionRecorder get() {
    // A provider bound to the wrong type surfaces here as ClassCastException.
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorClock) clockProvider.get());
  }

  public static BehaviorCompletionRecorder_Factory create(
      Provider databaseProvider, Provider clockProvider) {
    return new BehaviorCompletionRecorder_Factory(databaseProvider, clockProvider);
  }

  public static BehaviorCompletionRecorder newInstance(BridavikDatabase database,
      BehaviorClock clock) {
    return new BehaviorCompletionRecorder(database, clock);
  }
}
