/*
 * Produces Im2LeaveGroupUseCase objects from a repository provider. get casts the provided object
 * to Im2Repository and passes it to newInstance, so each call yields a new use case.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2LeaveGroupUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private Im2LeaveGroupUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2LeaveGroupUseCase get() {
    // A ClassCastException here means the provider was bound to some other type.
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2LeaveGroupUseCase_Factory create(Provider repositoryProvider) {
    return new Im2LeaveGroupUseCase_Factory(repositoryProvider);
  }

  public static Im2LeaveGroupUseCase newInstance(Im2Repository repository) {
    return new Im2LeaveGroupUseCase(repository);
  }
}
