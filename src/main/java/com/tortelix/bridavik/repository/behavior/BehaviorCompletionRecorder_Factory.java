package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;

import md.d_2;

/**
 * Builds BehaviorCompletionRecorder from the database and the behavior clock.
 */
public final class BehaviorCompletionRecorder_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 clockProvider;

  private BehaviorCompletionRecorder_Factory(d_2 databaseProvider,
      d_2 clockProvider) {
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Both providers are read on each call, so every get() yields a new recorder. Wrongly typed
   * bindings fail here.
   */
  @Override
  public BehaviorCompletionRecorder get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (BehaviorClock) clockProvider.get());
  }

  public static BehaviorCompletionRecorder_Factory create(
      d_2 databaseProvider, d_2 clockProvider) {
    return new BehaviorCompletionRecorder_Factory(databaseProvider, clockProvider);
  }

  public static BehaviorCompletionRecorder newInstance(BridavikDatabase database,
      BehaviorClock clock) {
    return new BehaviorCompletionRecorder(database, clock);
  }
}
