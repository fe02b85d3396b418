/*
 * Dagger factory for RelapseRecorder: create stores the user data and challenge repository
 * providers, and every get call resolves both and passes them, in that order, to newInstance.
 */
package com.tortelix.bridavik.domain.streak;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;

import dagger.internal.Provider;

public final class RelapseRecorder_Factory implements dagger.internal.Factory {
  private final Provider userDataRepositoryProvider;

  private final Provider challengeRepositoryProvider;

  private RelapseRecorder_Factory(Provider userDataRepositoryProvider,
      Provider challengeRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  @Override
  public RelapseRecorder get() {
    // Casts are needed because the providers are raw; a mismatched binding throws
    // ClassCastException at this point.
    return newInstance((UserDataRepository) userDataRepositoryProvider.get(), (ChallengeRepository) challengeRepositoryProvider.get());
  }

  public static RelapseRecorder_Factory create(
      Provider userDataRepositoryProvider,
      Provider challengeRepositoryProvider) {
    return new RelapseRecorder_Factory(userDataRepositoryProvider, challengeRepositoryProvider);
  }

  /**
   * Lets callers build the recorder directly when both repositories are already in hand.
   */
  public static RelapseRecorder newInstance(UserDataRepository userDataRepository,
      ChallengeRepository challengeRepository) {
    return new RelapseRecorder(userDataRepository, challengeRepository);
  }
}
