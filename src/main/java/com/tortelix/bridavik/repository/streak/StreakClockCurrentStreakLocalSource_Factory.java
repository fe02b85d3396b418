/*
 * Supplies StreakClockCurrentStreakLocalSource to Dagger, wrapping the StreakClockRepository that
 * the stored provider returns. create captures the provider; get resolves it and builds the source
 * through newInstance.
 */
package com.tortelix.bridavik.repository.streak;

public final class StreakClockCurrentStreakLocalSource_Factory implements dagger.internal.Provider<StreakClockCurrentStreakLocalSource> {
  private final dagger.internal.Provider<StreakClockRepository> streakClockRepositoryProvider;

  private StreakClockCurrentStreakLocalSource_Factory(
      dagger.internal.Provider<StreakClockRepository> streakClockRepositoryProvider) {
    this.streakClockRepositoryProvider = streakClockRepositoryProvider;
  }

  @Override
  public StreakClockCurrentStreakLocalSource get() {
    // A new source per call, built on whatever repository instance the provider returns.
    return newInstance(streakClockRepositoryProvider.get());
  }

  public static StreakClockCurrentStreakLocalSource_Factory create(
      dagger.internal.Provider<StreakClockRepository> streakClockRepositoryProvider) {
    return new StreakClockCurrentStreakLocalSource_Factory(streakClockRepositoryProvider);
  }

  public static StreakClockCurrentStreakLocalSource newInstance(
      StreakClockRepository streakClockRepository) {
    return new StreakClockCurrentStreakLocalSource(streakClockRepository);
  }
}
