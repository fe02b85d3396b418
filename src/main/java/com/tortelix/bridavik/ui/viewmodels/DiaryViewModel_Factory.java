/*
 * Builds DiaryViewModel from two providers. create stores them, each get call fetches a
 * DiaryRepository and then a UserManager and passes them to newInstance, and newInstance calls the
 * constructor directly.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.DiaryRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class DiaryViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider userManagerProvider;

  private DiaryViewModel_Factory(Provider repositoryProvider,
      Provider userManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DiaryViewModel get() {
    // The providers are raw, so a provider that supplies a different type fails here with a
    // ClassCastException.
    return newInstance((DiaryRepository) repositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static DiaryViewModel_Factory create(Provider repositoryProvider,
      Provider userManagerProvider) {
    return new DiaryViewModel_Factory(repositoryProvider, userManagerProvider);
  }

  public static DiaryViewModel newInstance(DiaryRepository repository, UserManager userManager) {
    return new DiaryViewModel(repository, userManager);
  }
}
