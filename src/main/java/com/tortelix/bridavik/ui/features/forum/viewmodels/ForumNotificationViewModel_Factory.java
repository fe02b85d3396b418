/*
 * Builds a ForumNotificationViewModel from a notification repository and EncryptedUserPreferences.
 * create() stores both providers, because the constructor is private. Each get() reads them in
 * order, casts them to their constructor types and passes them to newInstance, so every call
 * returns a new view model. Callers holding both dependencies can call newInstance directly.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.repository.forum.ForumNotificationRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class ForumNotificationViewModel_Factory implements dagger.internal.Factory {
  /**
   * Supplies the ForumNotificationRepository, which the constructor takes as its first argument.
   */
  private final Provider repositoryProvider;

  private final Provider encryptedUserPreferencesProvider;

  private ForumNotificationViewModel_Factory(
      Provider repositoryProvider,
      Provider encryptedUserPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
  }

  @Override
  public ForumNotificationViewModel get() {
    // Repository first, preferences second, as the constructor expects; a provider bound to the
    // wrong type throws ClassCastException at its cast.
    return newInstance((ForumNotificationRepository) repositoryProvider.get(),
        (EncryptedUserPreferences) encryptedUserPreferencesProvider.get());
  }

  public static ForumNotificationViewModel_Factory create(
      Provider repositoryProvider,
      Provider encryptedUserPreferencesProvider) {
    return new ForumNotificationViewModel_Factory(repositoryProvider, encryptedUserPreferencesProvider);
  }

  public static ForumNotificationViewModel newInstance(ForumNotificationRepository repository,
      EncryptedUserPreferences encryptedUserPreferences) {
    return new ForumNotificationViewModel(repository, encryptedUserPreferences);
  }
}
