package com.tortelix.bridavik.utils.preferences;

import android.content.Context;

import md.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeTimePreferences_Factory implements d_2 {
  // The context is read from this provider only when get() runs, not when the factory is built.
  private final d_2 contextProvider;

  private HomeTimePreferences_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeTimePreferences get() {
    // Each call builds a new HomeTimePreferences; nothing is cached here.
    return newInstance((Context) contextProvider.get());
  }

  public static HomeTimePreferences_Factory create(d_2 contextProvider) {
    return new HomeTimePreferences_Factory(contextProvider);
  }

  public static HomeTimePreferences newInstance(Context context) {
    return new HomeTimePreferences(context);
  }
}
