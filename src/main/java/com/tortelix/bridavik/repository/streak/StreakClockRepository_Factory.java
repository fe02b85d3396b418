/*
 * Builds StreakClockRepository from the user data repository and a PendingStreakFactSource;
 * through PendingStreakFactSourceModule the latter resolves to the singleton Room-backed source.
 * create captures both providers, and get resolves them and calls the constructor via newInstance.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.repository.UserDataRepository;

public final class StreakClockRepository_Factory implements dagger.internal.Provider<StreakClockRepository> {
  private final dagger.internal.Provider<UserDataRepository> userDataRepositoryProvider;

  private final dagger.internal.Provider<PendingStreakFactSource> pendingStreakFactSourceProvider;

  private StreakClockRepository_Factory(
      dagger.internal.Provider<UserDataRepository> userDataRepositoryProvider,
      dagger.internal.Provider<PendingStreakFactSource> pendingStreakFactSourceProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.pendingStreakFactSourceProvider = pendingStreakFactSourceProvider;
  }

  @Override
  public StreakClockRepository get() {
    // Both providers are resolved on each call and a new repository is constructed; the argument
    // order must stay aligned with the constructor.
    return newInstance(userDataRepositoryProvider.get(), pendingStreakFactSourceProvider.get());
  }

  public static StreakClockRepository_Factory create(
      dagger.internal.Provider<UserDataRepository> userDataRepositoryProvider,
      dagger.internal.Provider<PendingStreakFactSource> pendingStreakFactSourceProvider) {
    return new StreakClockRepository_Factory(userDataRepositoryProvider, pendingStreakFactSourceProvider);
  }

  public static StreakClockRepository newInstance(UserDataRepository userDataRepository,
      PendingStreakFactSource pendingStreakFactSource) {
    return new StreakClockRepository(userDataRepository, pendingStreakFactSource);
  }
}
