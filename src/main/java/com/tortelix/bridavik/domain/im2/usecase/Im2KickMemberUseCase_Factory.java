package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import inject.Provider2;

public final class Im2KickMemberUseCase_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private Im2KickMemberUseCase_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns a new use case on every call, since newInstance always constructs one; only the
   * provider decides whether the repository is shared.
   */
  @Override
  public Im2KickMemberUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2KickMemberUseCase_Factory create(Provider2 repositoryProvider) {
    return new Im2KickMemberUseCase_Factory(repositoryProvider);
  }

  public static Im2KickMemberUseCase newInstance(Im2Repository repository) {
    return new Im2KickMemberUseCase(repository);
  }
}
