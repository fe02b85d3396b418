package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.preferences.AppPreferences;

import a.a_2;

import md.d_2;

/**
 * Supplies AppPreferences from a Context. The factory keeps no instance, so every get() goes back
 * to the module.
 */
public final class UserPreferencesModule_ProvideAppPreferencesFactory implements d_2 {
  private final d_2 contextProvider;

  private UserPreferencesModule_ProvideAppPreferencesFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provideAppPreferences((Context) contextProvider.get());
  }

  public static UserPreferencesModule_ProvideAppPreferencesFactory create(
      d_2 contextProvider) {
    return new UserPreferencesModule_ProvideAppPreferencesFactory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this static path.
   */
  public static AppPreferences provideAppPreferences(Context context) {
    AppPreferences preferences = UserPreferencesModule.INSTANCE.provideAppPreferences(context);
    a_2.f(preferences);
    return preferences;
  }
}
