/*
 * Builds UserDataViewModel instances from four dependency providers. create stores the providers;
 * each get call asks every provider for a value, casts it to the expected type and passes all four
 * to newInstance, which calls the constructor. newInstance can also be called directly with
 * dependencies already in hand.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.domain.streak.ImportLocalStreakUseCase;
import com.tortelix.bridavik.domain.streak.RelapseRecorder;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class UserDataViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider importLocalStreakProvider;

  private final Provider userManagerProvider;

  private final Provider relapseRecorderProvider;

  /**
   * Private so instances come only through create; arguments are stored by position, so their
   * order must line up with the fields they fill.
   */
  private UserDataViewModel_Factory(Provider repositoryProvider,
      Provider importLocalStreakProvider,
      Provider userManagerProvider,
      Provider relapseRecorderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.importLocalStreakProvider = importLocalStreakProvider;
    this.userManagerProvider = userManagerProvider;
    this.relapseRecorderProvider = relapseRecorderProvider;
  }

  /**
   * Fetches dependencies in repository, use case, user manager, recorder order on every call, so
   * no view model is cached here; a provider returning another type throws ClassCastException.
   */
  @Override
  public UserDataViewModel get() {
    return newInstance((UserDataRepository) repositoryProvider.get(), (ImportLocalStreakUseCase) importLocalStreakProvider.get(), (UserManager) userManagerProvider.get(), (RelapseRecorder) relapseRecorderProvider.get());
  }

  public static UserDataViewModel_Factory create(
      Provider repositoryProvider,
      Provider importLocalStreakProvider,
      Provider userManagerProvider,
      Provider relapseRecorderProvider) {
    return new UserDataViewModel_Factory(repositoryProvider, importLocalStreakProvider, userManagerProvider, relapseRecorderProvider);
  }

  public static UserDataViewModel newInstance(UserDataRepository repository,
      ImportLocalStreakUseCase importLocalStreakUseCase, UserManager userManager,
      RelapseRecorder relapseRecorder) {
    return new UserDataViewModel(repository, importLocalStreakUseCase, userManager, relapseRecorder);
  }
}
