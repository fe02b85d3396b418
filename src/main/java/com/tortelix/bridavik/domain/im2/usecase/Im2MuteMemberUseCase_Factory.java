/*
 * Supplies Im2MuteMemberUseCase objects. create captures a repository provider, and each get call
 * reads an Im2Repository from it and builds the use case through newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2MuteMemberUseCase_Factory implements dagger.internal.Factory {
  /**
   * The provider is a raw type, checked only by the cast in get.
   */
  private final Provider repositoryProvider;

  private Im2MuteMemberUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2MuteMemberUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2MuteMemberUseCase_Factory create(Provider repositoryProvider) {
    return new Im2MuteMemberUseCase_Factory(repositoryProvider);
  }

  /**
   * Can also be used directly, with no provider involved.
   */
  public static Im2MuteMemberUseCase newInstance(Im2Repository repository) {
    return new Im2MuteMemberUseCase(repository);
  }
}
