/*
 * Builds Im2KickMemberUseCase objects. create wraps a repository provider, and get resolves it,
 * casts the result to Im2Repository and hands it to newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2KickMemberUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  /**
   * The constructor is private, so outside code goes through the static create method.
   */
  private Im2KickMemberUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2KickMemberUseCase get() {
    // Nothing is cached here, so two get calls produce two separate use cases.
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2KickMemberUseCase_Factory create(Provider repositoryProvider) {
    return new Im2KickMemberUseCase_Factory(repositoryProvider);
  }

  public static Im2KickMemberUseCase newInstance(Im2Repository repository) {
    return new Im2KickMemberUseCase(repository);
  }
}
