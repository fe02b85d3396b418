/*
 * Builds ProactiveProtectionMomentViewModel for Dagger. Three providers are stored when the
 * factory is created, and each get call pulls a value from each in turn, casts it to the type the
 * constructor needs, and hands all three to newInstance. The constructor is private, so create is
 * the way to obtain a factory.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class ProactiveProtectionMomentViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider savedStateHandleProvider;

  private final dagger.internal.Provider ownerProvider;

  private final dagger.internal.Provider preferencesProvider;

  private ProactiveProtectionMomentViewModel_Factory(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider ownerProvider,
      dagger.internal.Provider preferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ownerProvider = ownerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProactiveProtectionMomentViewModel get() {
    // The providers are untyped, so a provider bound to the wrong type fails here with
    // ClassCastException rather than earlier. Whether each call yields a new or a shared
    // dependency depends on how that provider is scoped.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (ProactiveProtectionProjectionOwner) ownerProvider.get(),
        (EncryptedUserPreferences) preferencesProvider.get());
  }

  public static ProactiveProtectionMomentViewModel_Factory create(
      dagger.internal.Provider savedStateHandleProvider,
      dagger.internal.Provider ownerProvider,
      dagger.internal.Provider preferencesProvider) {
    return new ProactiveProtectionMomentViewModel_Factory(savedStateHandleProvider, ownerProvider, preferencesProvider);
  }

  /**
   * Static, so callers can build the view model directly from already resolved dependencies
   * without going through the providers.
   */
  public static ProactiveProtectionMomentViewModel newInstance(SavedStateHandle savedStateHandle,
      ProactiveProtectionProjectionOwner owner, EncryptedUserPreferences preferences) {
    return new ProactiveProtectionMomentViewModel(savedStateHandle, owner, preferences);
  }
}
