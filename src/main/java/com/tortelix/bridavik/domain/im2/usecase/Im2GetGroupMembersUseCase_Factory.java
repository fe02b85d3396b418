package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import inject.Provider2;

public final class Im2GetGroupMembersUseCase_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private Im2GetGroupMembersUseCase_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2GetGroupMembersUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2GetGroupMembersUseCase_Factory create(
      Provider2 repositoryProvider) {
    return new Im2GetGroupMembersUseCase_Factory(repositoryProvider);
  }

  public static Im2GetGroupMembersUseCase newInstance(Im2Repository repository) {
    return new Im2GetGroupMembersUseCase(repository);
  }
}
