package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.preferences.CommitmentPreferences;

import md.d_2;

/**
 * Obtains CommitmentPreferences for the Context that contextProvider returns. Every get() call
 * asks for the Context and calls DatabaseModule again.
 */
public final class DatabaseModule_ProvideCommitmentPreferencesFactory implements d_2 {
  private final d_2 contextProvider;

  private DatabaseModule_ProvideCommitmentPreferencesFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideCommitmentPreferencesFactory create(
      d_2 contextProvider) {
    return new DatabaseModule_ProvideCommitmentPreferencesFactory(contextProvider);
  }

  public static CommitmentPreferences provideCommitmentPreferences(Context context) {
    CommitmentPreferences preferences = DatabaseModule.INSTANCE.provideCommitmentPreferences(context);
    a.a_2.f(preferences);
    return preferences;
  }

  @Override
  public CommitmentPreferences get() {
    // A value from contextProvider that is not a Context fails here with ClassCastException.
    return provideCommitmentPreferences((Context) contextProvider.get());
  }
}
