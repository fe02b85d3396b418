package com.tortelix.bridavik.domain.streak;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;

import md.d_2;

/**
 * Builds RelapseRecorder from two dependency sources. Instances come only from create.
 */
public final class RelapseRecorder_Factory implements d_2 {
  private final d_2 userDataRepositoryProvider;

  private final d_2 challengeRepositoryProvider;

  private RelapseRecorder_Factory(d_2 userDataRepositoryProvider,
      d_2 challengeRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  @Override
  public RelapseRecorder get() {
    // Each call builds a new recorder and fetches both dependencies again. A wrong type fails with
    // ClassCastException.
    return newInstance((UserDataRepository) userDataRepositoryProvider.get(), (ChallengeRepository) challengeRepositoryProvider.get());
  }

  public static RelapseRecorder_Factory create(
      d_2 userDataRepositoryProvider,
      d_2 challengeRepositoryProvider) {
    return new RelapseRecorder_Factory(userDataRepositoryProvider, challengeRepositoryProvider);
  }

  public static RelapseRecorder newInstance(UserDataRepository userDataRepository,
      ChallengeRepository challengeRepository) {
    return new RelapseRecorder(userDataRepository, challengeRepository);
  }
}
