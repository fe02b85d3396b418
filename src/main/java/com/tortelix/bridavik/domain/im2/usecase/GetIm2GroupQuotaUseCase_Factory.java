/*
 * Builds GetIm2GroupQuotaUseCase objects from an Im2Repository provider. get asks the provider for
 * a repository on every call, so each result is a new use case.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class GetIm2GroupQuotaUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private GetIm2GroupQuotaUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetIm2GroupQuotaUseCase get() {
    // This cast throws ClassCastException if the provider yields anything other than an
    // Im2Repository.
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static GetIm2GroupQuotaUseCase_Factory create(
      Provider repositoryProvider) {
    return new GetIm2GroupQuotaUseCase_Factory(repositoryProvider);
  }

  public static GetIm2GroupQuotaUseCase newInstance(Im2Repository repository) {
    return new GetIm2GroupQuotaUseCase(repository);
  }
}
