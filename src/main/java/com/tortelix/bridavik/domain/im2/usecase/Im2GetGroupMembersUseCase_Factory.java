/*
 * Creates Im2GetGroupMembersUseCase objects. create keeps a repository provider, and get pulls a
 * repository, casts it to Im2Repository and passes it to newInstance, giving a new use case per
 * call.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2GetGroupMembersUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private Im2GetGroupMembersUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2GetGroupMembersUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2GetGroupMembersUseCase_Factory create(
      Provider repositoryProvider) {
    return new Im2GetGroupMembersUseCase_Factory(repositoryProvider);
  }

  /**
   * Can be used without the factory when a repository is already at hand.
   */
  public static Im2GetGroupMembersUseCase newInstance(Im2Repository repository) {
    return new Im2GetGroupMembersUseCase(repository);
  }
}
