/*
 * Supplies CommitmentPreferences built by DatabaseModule.INSTANCE from an Android Context taken
 * from contextProvider, with a non-null check on the result.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.preferences.CommitmentPreferences;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideCommitmentPreferencesFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private DatabaseModule_ProvideCommitmentPreferencesFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideCommitmentPreferencesFactory create(
      Provider contextProvider) {
    return new DatabaseModule_ProvideCommitmentPreferencesFactory(contextProvider);
  }

  public static CommitmentPreferences provideCommitmentPreferences(Context context) {
    CommitmentPreferences preferences = DatabaseModule.INSTANCE.provideCommitmentPreferences(context);
    // Throws NullPointerException if the module returned null preferences.
    dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }

  @Override
  public CommitmentPreferences get() {
    // Requests the Context on each call and keeps no preferences; a value that is not a Context
    // fails the cast with ClassCastException.
    return provideCommitmentPreferences((Context) contextProvider.get());
  }
}
