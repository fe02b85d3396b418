/*
 * Provides the analytics Gson instance, which needs no inputs. It is passed on to the outbox
 * owner.
 */
package com.tortelix.bridavik.di;

import com.google.gson.Gson;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsGsonFactory implements dagger.internal.Factory<Gson> {
  @Override
  public Gson get() {
    return provideAnalyticsGson();
  }

  public static AnalyticsModule_ProvideAnalyticsGsonFactory create() {
    // The factory has no state, so every caller shares the one instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideAnalyticsGson() {
    Gson gson = AnalyticsModule.INSTANCE.provideAnalyticsGson();
    dagger.internal.Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  /**
   * The JVM initializes this holder class on first access, so the shared factory is created lazily
   * and only once.
   */
  public static final class InstanceHolder {
    static final AnalyticsModule_ProvideAnalyticsGsonFactory INSTANCE = new AnalyticsModule_ProvideAnalyticsGsonFactory();

    private InstanceHolder() {}
  }
}
