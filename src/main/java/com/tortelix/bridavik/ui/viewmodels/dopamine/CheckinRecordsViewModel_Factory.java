/*
 * Builds CheckinRecordsViewModel for Dagger from five providers: a custom check-in repository, a
 * streak clock repository, user data, the user manager and a SavedStateHandle. create stores the
 * providers, get queries each one and passes the results to newInstance, and newInstance calls the
 * constructor, so each get returns a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.streak.StreakClockRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class CheckinRecordsViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider clockProvider;

  private final Provider userDataProvider;

  private final Provider userManagerProvider;

  /**
   * Supplies the SavedStateHandle; because get queries it on each call, a view model receives
   * whatever this provider returns at that moment.
   */
  private final Provider savedStateProvider;

  private CheckinRecordsViewModel_Factory(Provider repositoryProvider,
      Provider clockProvider,
      Provider userDataProvider, Provider userManagerProvider,
      Provider savedStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.userDataProvider = userDataProvider;
    this.userManagerProvider = userManagerProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public CheckinRecordsViewModel get() {
    // Arguments are evaluated left to right, so the check-in repository is fetched first and the
    // saved state last. Each cast must line up with the parameter order of newInstance.
    return newInstance((CustomCheckinRepository) repositoryProvider.get(), (StreakClockRepository) clockProvider.get(), (UserDataRepository) userDataProvider.get(), (UserManager) userManagerProvider.get(), (SavedStateHandle) savedStateProvider.get());
  }

  public static CheckinRecordsViewModel_Factory create(
      Provider repositoryProvider,
      Provider clockProvider,
      Provider userDataProvider, Provider userManagerProvider,
      Provider savedStateProvider) {
    return new CheckinRecordsViewModel_Factory(repositoryProvider, clockProvider, userDataProvider, userManagerProvider, savedStateProvider);
  }

  public static CheckinRecordsViewModel newInstance(
      CustomCheckinRepository repository, StreakClockRepository clockRepository,
      UserDataRepository userDataRepository, UserManager userManager,
      SavedStateHandle savedStateHandle) {
    return new CheckinRecordsViewModel(repository, clockRepository, userDataRepository, userManager, savedStateHandle);
  }
}
