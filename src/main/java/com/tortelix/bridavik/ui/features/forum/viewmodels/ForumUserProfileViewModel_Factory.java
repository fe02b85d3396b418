/*
 * Builds ForumUserProfileViewModel from four providers held since create(). Each get() resolves
 * the post repository, follow repository, encrypted preferences and SavedStateHandle, in that
 * order, and passes them to newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.forum.ForumFollowRepository;
import com.tortelix.bridavik.repository.forum.ForumPostRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ForumUserProfileViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumPostRepositoryProvider;

  private final Provider forumFollowRepositoryProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider savedStateHandleProvider;

  /**
   * Private, so create() is the only way to obtain this factory. The four providers are kept
   * unresolved until get() is called.
   */
  private ForumUserProfileViewModel_Factory(
      Provider forumPostRepositoryProvider,
      Provider forumFollowRepositoryProvider,
      Provider encryptedUserPreferencesProvider,
      Provider savedStateHandleProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.forumFollowRepositoryProvider = forumFollowRepositoryProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ForumUserProfileViewModel get() {
    // The untyped providers are cast here, so a provider passed in the wrong position compiles but
    // throws ClassCastException on the first call. Every call returns a new view model.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(), (ForumFollowRepository) forumFollowRepositoryProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ForumUserProfileViewModel_Factory create(
      Provider forumPostRepositoryProvider,
      Provider forumFollowRepositoryProvider,
      Provider encryptedUserPreferencesProvider,
      Provider savedStateHandleProvider) {
    return new ForumUserProfileViewModel_Factory(forumPostRepositoryProvider, forumFollowRepositoryProvider, encryptedUserPreferencesProvider, savedStateHandleProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller that already holds the four dependencies can
   * build the view model in one call.
   */
  public static ForumUserProfileViewModel newInstance(ForumPostRepository forumPostRepository,
      ForumFollowRepository forumFollowRepository,
      EncryptedUserPreferences encryptedUserPreferences, SavedStateHandle savedStateHandle) {
    return new ForumUserProfileViewModel(forumPostRepository, forumFollowRepository, encryptedUserPreferences, savedStateHandle);
  }
}
