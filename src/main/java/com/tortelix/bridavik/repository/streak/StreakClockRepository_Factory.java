package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.repository.UserDataRepository;

/**
 * StreakClockRepository depends on PendingStreakFactSource, which is bound as a singleton. Every
 * repository built here therefore reads the same pending-fact source.
 */
public final class StreakClockRepository_Factory implements md.d_2<StreakClockRepository> {
  private final md.d_2<UserDataRepository> userDataRepositoryProvider;

  private final md.d_2<PendingStreakFactSource> pendingStreakFactSourceProvider;

  private StreakClockRepository_Factory(
      md.d_2<UserDataRepository> userDataRepositoryProvider,
      md.d_2<PendingStreakFactSource> pendingStreakFactSourceProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.pendingStreakFactSourceProvider = pendingStreakFactSourceProvider;
  }

  @Override
  public StreakClockRepository get() {
    return newInstance(userDataRepositoryProvider.get(), pendingStreakFactSourceProvider.get());
  }

  public static StreakClockRepository_Factory create(
      md.d_2<UserDataRepository> userDataRepositoryProvider,
      md.d_2<PendingStreakFactSource> pendingStreakFactSourceProvider) {
    return new StreakClockRepository_Factory(userDataRepositoryProvider, pendingStreakFactSourceProvider);
  }

  public static StreakClockRepository newInstance(UserDataRepository userDataRepository,
      PendingStreakFactSource pendingStreakFactSource) {
    return new StreakClockRepository(userDataRepository, pendingStreakFactSource);
  }
}
