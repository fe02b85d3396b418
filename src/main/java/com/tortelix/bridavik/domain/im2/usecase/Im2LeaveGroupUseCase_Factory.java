package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import inject.Provider2;

public final class Im2LeaveGroupUseCase_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private Im2LeaveGroupUseCase_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2LeaveGroupUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  /**
   * The only way to build the factory, as the constructor is private; a null provider is accepted
   * here and fails only later in get.
   */
  public static Im2LeaveGroupUseCase_Factory create(Provider2 repositoryProvider) {
    return new Im2LeaveGroupUseCase_Factory(repositoryProvider);
  }

  public static Im2LeaveGroupUseCase newInstance(Im2Repository repository) {
    return new Im2LeaveGroupUseCase(repository);
  }
}
