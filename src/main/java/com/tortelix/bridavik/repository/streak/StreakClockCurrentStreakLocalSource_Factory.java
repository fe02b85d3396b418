package com.tortelix.bridavik.repository.streak;

/**
 * Adapts StreakClockRepository as a current-streak local source. Every get() creates a new adapter
 * around whatever repository is supplied.
 */
public final class StreakClockCurrentStreakLocalSource_Factory implements md.d_2<StreakClockCurrentStreakLocalSource> {
  private final md.d_2<StreakClockRepository> streakClockRepositoryProvider;

  private StreakClockCurrentStreakLocalSource_Factory(
      md.d_2<StreakClockRepository> streakClockRepositoryProvider) {
    this.streakClockRepositoryProvider = streakClockRepositoryProvider;
  }

  @Override
  public StreakClockCurrentStreakLocalSource get() {
    return newInstance(streakClockRepositoryProvider.get());
  }

  public static StreakClockCurrentStreakLocalSource_Factory create(
      md.d_2<StreakClockRepository> streakClockRepositoryProvider) {
    return new StreakClockCurrentStreakLocalSource_Factory(streakClockRepositoryProvider);
  }

  public static StreakClockCurrentStreakLocalSource newInstance(
      StreakClockRepository streakClockRepository) {
    return new StreakClockCurrentStreakLocalSource(streakClockRepository);
  }
}
