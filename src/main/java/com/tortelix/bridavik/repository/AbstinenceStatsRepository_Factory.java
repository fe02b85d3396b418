/*
 * Builds AbstinenceStatsRepository objects from six collaborators, one of them another factory's
 * product, AbstinenceAddictionPatternSource. create keeps six untyped providers in fields, and
 * get() asks each provider once, in field order, casts the results and hands them to newInstance.
 * Nothing is cached here, so every get() call builds a new repository, while whether the
 * collaborators themselves are shared depends on the providers passed in.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.streak.StreakClockRepository;

import dagger.internal.Provider;

public final class AbstinenceStatsRepository_Factory implements dagger.internal.Factory {
  private final Provider dopamineStatsRepositoryProvider;

  private final Provider streakClockRepositoryProvider;

  private final Provider userDataRepositoryProvider;

  private final Provider leaderboardRepositoryProvider;

  private final Provider challengeRepositoryProvider;

  /**
   * Must yield an AbstinenceAddictionPatternSource, and an
   * AbstinenceAddictionPatternSource_Factory can fill this role because that class is itself a
   * provider.
   */
  private final Provider addictionPatternSourceProvider;

  private AbstinenceStatsRepository_Factory(
      Provider dopamineStatsRepositoryProvider,
      Provider streakClockRepositoryProvider,
      Provider userDataRepositoryProvider,
      Provider leaderboardRepositoryProvider,
      Provider challengeRepositoryProvider,
      Provider addictionPatternSourceProvider) {
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.streakClockRepositoryProvider = streakClockRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.addictionPatternSourceProvider = addictionPatternSourceProvider;
  }

  @Override
  public AbstinenceStatsRepository get() {
    // Provider calls run left to right, and if one throws, the later providers are not called and
    // no repository is built. A provider of the wrong type surfaces here as ClassCastException.
    return newInstance((DopamineStatsRepository) dopamineStatsRepositoryProvider.get(),
        (StreakClockRepository) streakClockRepositoryProvider.get(),
        (UserDataRepository) userDataRepositoryProvider.get(),
        (LeaderboardRepository) leaderboardRepositoryProvider.get(),
        (ChallengeRepository) challengeRepositoryProvider.get(),
        (AbstinenceAddictionPatternSource) addictionPatternSourceProvider.get());
  }

  /**
   * Every parameter is a raw Provider, so the compiler cannot catch a swapped pair; keep the order
   * of the constructor and of get().
   */
  public static AbstinenceStatsRepository_Factory create(
      Provider dopamineStatsRepositoryProvider,
      Provider streakClockRepositoryProvider,
      Provider userDataRepositoryProvider,
      Provider leaderboardRepositoryProvider,
      Provider challengeRepositoryProvider,
      Provider addictionPatternSourceProvider) {
    return new AbstinenceStatsRepository_Factory(dopamineStatsRepositoryProvider, streakClockRepositoryProvider, userDataRepositoryProvider, leaderboardRepositoryProvider, challengeRepositoryProvider, addictionPatternSourceProvider);
  }

  public static AbstinenceStatsRepository newInstance(DopamineStatsRepository dopamineStatsRepository,
      StreakClockRepository streakClockRepository, UserDataRepository userDataRepository,
      LeaderboardRepository leaderboardRepository, ChallengeRepository challengeRepository,
      AbstinenceAddictionPatternSource addictionPatternSource) {
    return new AbstinenceStatsRepository(dopamineStatsRepository, streakClockRepository, userDataRepository, leaderboardRepository, challengeRepository, addictionPatternSource);
  }
}
