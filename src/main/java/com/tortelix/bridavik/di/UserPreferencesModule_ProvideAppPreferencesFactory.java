/*
 * Provides AppPreferences built from a Context by UserPreferencesModule.INSTANCE, using the same
 * pattern as the update factories but a different module. get() resolves the Context on each call,
 * and the static method throws NullPointerException if the module yields null, so consumers never
 * receive null preferences.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideAppPreferencesFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private UserPreferencesModule_ProvideAppPreferencesFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provideAppPreferences((Context) contextProvider.get());
  }

  public static UserPreferencesModule_ProvideAppPreferencesFactory create(
      Provider contextProvider) {
    return new UserPreferencesModule_ProvideAppPreferencesFactory(contextProvider);
  }

  public static AppPreferences provideAppPreferences(Context context) {
    AppPreferences preferences = UserPreferencesModule.INSTANCE.provideAppPreferences(context);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
