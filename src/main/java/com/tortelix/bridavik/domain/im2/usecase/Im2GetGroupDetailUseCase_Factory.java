/*
 * Produces Im2GetGroupDetailUseCase objects for Dagger. The repository is read from the stored
 * provider when get is called, not when create is called, so the provider is consulted only when a
 * use case is requested.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2GetGroupDetailUseCase_Factory implements dagger.internal.Factory {
  /**
   * The field is untyped, which is why get has to cast.
   */
  private final Provider repositoryProvider;

  private Im2GetGroupDetailUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2GetGroupDetailUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static Im2GetGroupDetailUseCase_Factory create(
      Provider repositoryProvider) {
    return new Im2GetGroupDetailUseCase_Factory(repositoryProvider);
  }

  public static Im2GetGroupDetailUseCase newInstance(Im2Repository repository) {
    return new Im2GetGroupDetailUseCase(repository);
  }
}
