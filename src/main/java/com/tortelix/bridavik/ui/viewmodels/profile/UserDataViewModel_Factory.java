package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.domain.streak.ImportLocalStreakUseCase;
import com.tortelix.bridavik.domain.streak.RelapseRecorder;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Each get() fetches all four dependencies again and builds a new UserDataViewModel; nothing is
 * cached here.
 */
public final class UserDataViewModel_Factory implements d_2 {
  private final d_2 repositoryProvider;

  private final d_2 importLocalStreakProvider;

  private final d_2 userManagerProvider;

  private final d_2 relapseRecorderProvider;

  private UserDataViewModel_Factory(d_2 repositoryProvider,
      d_2 importLocalStreakProvider,
      d_2 userManagerProvider,
      d_2 relapseRecorderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.importLocalStreakProvider = importLocalStreakProvider;
    this.userManagerProvider = userManagerProvider;
    this.relapseRecorderProvider = relapseRecorderProvider;
  }

  @Override
  public UserDataViewModel get() {
    // These casts throw ClassCastException if a provider yields the wrong type, for example when
    // two providers are swapped in create().
    return newInstance((UserDataRepository) repositoryProvider.get(), (ImportLocalStreakUseCase) importLocalStreakProvider.get(), (UserManager) userManagerProvider.get(), (RelapseRecorder) relapseRecorderProvider.get());
  }

  /**
   * Arguments are positional: repository, streak import, user manager, relapse recorder, in the
   * same order newInstance takes them.
   */
  public static UserDataViewModel_Factory create(
      d_2 repositoryProvider,
      d_2 importLocalStreakProvider,
      d_2 userManagerProvider,
      d_2 relapseRecorderProvider) {
    return new UserDataViewModel_Factory(repositoryProvider, importLocalStreakProvider, userManagerProvider, relapseRecorderProvider);
  }

  public static UserDataViewModel newInstance(UserDataRepository repository,
      ImportLocalStreakUseCase importLocalStreakUseCase, UserManager userManager,
      RelapseRecorder relapseRecorder) {
    return new UserDataViewModel(repository, importLocalStreakUseCase, userManager, relapseRecorder);
  }
}
