/*
 * Builds PictureViewModel instances for Dagger from six providers. create() stores the providers
 * without resolving them. Each get() call asks every provider for a value and passes the results,
 * in constructor order, to newInstance(), which calls the constructor directly. The providers are
 * raw, so the casts in get() are the only type check on them, and it happens at run time.
 */
package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import com.tortelix.bridavik.network.api.PictureApi;
import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository;
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class PictureViewModel_Factory implements dagger.internal.Factory {
  private final Provider appContextProvider;

  private final Provider pictureApiProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider audioCollectionHistoryRepositoryProvider;

  private final Provider userManagerProvider;

  private final Provider mediaRemoteConfigRepositoryProvider;

  /**
   * Private, so instances come only from create(). The argument order must match the order of the
   * casts in get().
   */
  private PictureViewModel_Factory(Provider appContextProvider,
      Provider pictureApiProvider,
      Provider encryptedUserPreferencesProvider,
      Provider audioCollectionHistoryRepositoryProvider,
      Provider userManagerProvider,
      Provider mediaRemoteConfigRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.pictureApiProvider = pictureApiProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.audioCollectionHistoryRepositoryProvider = audioCollectionHistoryRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.mediaRemoteConfigRepositoryProvider = mediaRemoteConfigRepositoryProvider;
  }

  @Override
  public PictureViewModel get() {
    // Resolves all six providers on every call, so each call builds a new view model; whether the
    // dependencies are shared depends on the providers. A provider in the wrong slot compiles but
    // throws ClassCastException here, for example a PictureApi provider passed in the Context
    // slot.
    return newInstance((Context) appContextProvider.get(), (PictureApi) pictureApiProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (AudioCollectionHistoryRepository) audioCollectionHistoryRepositoryProvider.get(), (UserManager) userManagerProvider.get(), (MediaRemoteConfigRepository) mediaRemoteConfigRepositoryProvider.get());
  }

  /**
   * Static entry point for Dagger. It stores the six providers as given and checks none of them.
   */
  public static PictureViewModel_Factory create(Provider appContextProvider,
      Provider pictureApiProvider,
      Provider encryptedUserPreferencesProvider,
      Provider audioCollectionHistoryRepositoryProvider,
      Provider userManagerProvider,
      Provider mediaRemoteConfigRepositoryProvider) {
    return new PictureViewModel_Factory(appContextProvider, pictureApiProvider, encryptedUserPreferencesProvider, audioCollectionHistoryRepositoryProvider, userManagerProvider, mediaRemoteConfigRepositoryProvider);
  }

  /**
   * Calls the constructor with no provider involved, so a caller can build the view model directly
   * from ready dependencies.
   */
  public static PictureViewModel newInstance(Context appContext, PictureApi pictureApi,
      EncryptedUserPreferences encryptedUserPreferences,
      AudioCollectionHistoryRepository audioCollectionHistoryRepository, UserManager userManager,
      MediaRemoteConfigRepository mediaRemoteConfigRepository) {
    return new PictureViewModel(appContext, pictureApi, encryptedUserPreferences, audioCollectionHistoryRepository, userManager, mediaRemoteConfigRepository);
  }
}
