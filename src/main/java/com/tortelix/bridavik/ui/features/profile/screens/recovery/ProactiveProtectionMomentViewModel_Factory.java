package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class ProactiveProtectionMomentViewModel_Factory implements md.d_2 {
  private final md.d_2 savedStateHandleProvider;

  private final md.d_2 ownerProvider;

  private final md.d_2 preferencesProvider;

  /**
   * Private, so instances come only through create().
   */
  private ProactiveProtectionMomentViewModel_Factory(
      md.d_2 savedStateHandleProvider,
      md.d_2 ownerProvider,
      md.d_2 preferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ownerProvider = ownerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call reads all three sources again and builds a new view model. The casts throw
   * ClassCastException if a source yields the wrong type.
   */
  @Override
  public ProactiveProtectionMomentViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (ProactiveProtectionProjectionOwner) ownerProvider.get(),
        (EncryptedUserPreferences) preferencesProvider.get());
  }

  public static ProactiveProtectionMomentViewModel_Factory create(
      md.d_2 savedStateHandleProvider,
      md.d_2 ownerProvider,
      md.d_2 preferencesProvider) {
    return new ProactiveProtectionMomentViewModel_Factory(savedStateHandleProvider, ownerProvider, preferencesProvider);
  }

  /**
   * Builds from values passed in directly and ignores any stored sources.
   */
  public static ProactiveProtectionMomentViewModel newInstance(SavedStateHandle savedStateHandle,
      ProactiveProtectionProjectionOwner owner, EncryptedUserPreferences preferences) {
    return new ProactiveProtectionMomentViewModel(savedStateHandle, owner, preferences);
  }
}
