package com.tortelix.bridavik.di;

import com.google.gson.Gson;

import md.d_2;

public final class AnalyticsModule_ProvideAnalyticsGsonFactory implements d_2<Gson> {
  @Override
  public Gson get() {
    return provideAnalyticsGson();
  }

  /**
   * Has no providers, so one shared factory instance is enough. Each get() still asks the module
   * for a Gson.
   */
  public static AnalyticsModule_ProvideAnalyticsGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideAnalyticsGson() {
    Gson gson = AnalyticsModule.INSTANCE.provideAnalyticsGson();
    a.a_2.f(gson);
    return gson;
  }

  public static final class InstanceHolder {
    static final AnalyticsModule_ProvideAnalyticsGsonFactory INSTANCE = new AnalyticsModule_ProvideAnalyticsGsonFactory();

    private InstanceHolder() {}
  }
}
