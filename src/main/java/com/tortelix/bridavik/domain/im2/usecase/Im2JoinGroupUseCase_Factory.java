/*
 * Supplies Im2JoinGroupUseCase objects to Dagger by pulling an Im2Repository from the stored
 * provider on each get call and wrapping it through newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2JoinGroupUseCase_Factory implements dagger.internal.Factory {
  /**
   * Set once in the constructor; a provider of another type fails only when get is called.
   */
  private final Provider repositoryProvider;

  private Im2JoinGroupUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2JoinGroupUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2JoinGroupUseCase_Factory create(Provider repositoryProvider) {
    return new Im2JoinGroupUseCase_Factory(repositoryProvider);
  }

  public static Im2JoinGroupUseCase newInstance(Im2Repository repository) {
    return new Im2JoinGroupUseCase(repository);
  }
}
