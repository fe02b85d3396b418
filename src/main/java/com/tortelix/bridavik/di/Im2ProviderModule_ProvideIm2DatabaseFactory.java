/*
 * Creates the Im2Database from an Android Context through Im2ProviderModule and fails on a null
 * result; both DAO factories take this type as their input.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.data.im2.local.Im2Database;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class Im2ProviderModule_ProvideIm2DatabaseFactory implements dagger.internal.Factory<Im2Database> {
  private final Provider<Context> contextProvider;

  private Im2ProviderModule_ProvideIm2DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Im2Database get() {
    // The Context is resolved on each call and no database is held here, so sharing one database
    // depends on how the component scopes this binding.
    return provideIm2Database(contextProvider.get());
  }

  public static Im2ProviderModule_ProvideIm2DatabaseFactory create(
      Provider<Context> contextProvider) {
    return new Im2ProviderModule_ProvideIm2DatabaseFactory(contextProvider);
  }

  public static Im2Database provideIm2Database(Context context) {
    Im2Database database = Im2ProviderModule.INSTANCE.provideIm2Database(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
