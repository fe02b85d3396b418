/*
 * Builds the current-user-id provider from the encrypted preferences by calling Im2ProviderModule,
 * and refuses a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class Im2ProviderModule_ProvideIm2CurrentUserIdProviderFactory implements dagger.internal.Factory<Im2CurrentUserIdProvider> {
  /**
   * Kept unresolved so the preferences are fetched only when get() runs.
   */
  private final Provider<EncryptedUserPreferences> prefsProvider;

  private Im2ProviderModule_ProvideIm2CurrentUserIdProviderFactory(
      Provider<EncryptedUserPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Im2CurrentUserIdProvider get() {
    // The module method runs again on every call; this factory keeps no instance between calls.
    return provideIm2CurrentUserIdProvider(prefsProvider.get());
  }

  public static Im2ProviderModule_ProvideIm2CurrentUserIdProviderFactory create(
      Provider<EncryptedUserPreferences> prefsProvider) {
    return new Im2ProviderModule_ProvideIm2CurrentUserIdProviderFactory(prefsProvider);
  }

  /**
   * Can be called directly with a preferences instance, bypassing the Provider wrapper.
   */
  public static Im2CurrentUserIdProvider provideIm2CurrentUserIdProvider(
      EncryptedUserPreferences prefs) {
    Im2CurrentUserIdProvider provider = Im2ProviderModule.INSTANCE.provideIm2CurrentUserIdProvider(prefs);
    // A null from the module throws NullPointerException here, so direct callers of this static
    // method get the same null check as injected ones.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
