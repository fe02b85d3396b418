/*
 * Dagger factory that builds a YearReasonViewModel from a YearReasonRepository and a UserManager.
 * The two providers given to create are resolved on each get call and passed to newInstance, which
 * runs the constructor, so each call returns a new instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class YearReasonViewModel_Factory implements dagger.internal.Factory<YearReasonViewModel> {
  private final Provider<YearReasonRepository> repositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private; instances come only from create, which performs no null checks on the providers.
   */
  private YearReasonViewModel_Factory(Provider<YearReasonRepository> repositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public YearReasonViewModel get() {
    return newInstance(repositoryProvider.get(), userManagerProvider.get());
  }

  public static YearReasonViewModel_Factory create(
      Provider<YearReasonRepository> repositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new YearReasonViewModel_Factory(repositoryProvider, userManagerProvider);
  }

  public static YearReasonViewModel newInstance(YearReasonRepository repository,
      UserManager userManager) {
    return new YearReasonViewModel(repository, userManager);
  }
}
