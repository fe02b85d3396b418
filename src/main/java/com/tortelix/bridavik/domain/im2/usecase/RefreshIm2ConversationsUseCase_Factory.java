package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import inject.Provider2;

public final class RefreshIm2ConversationsUseCase_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private RefreshIm2ConversationsUseCase_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefreshIm2ConversationsUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static RefreshIm2ConversationsUseCase_Factory create(
      Provider2 repositoryProvider) {
    return new RefreshIm2ConversationsUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository directly, without a factory; get delegates here after
   * casting the provider's result.
   */
  public static RefreshIm2ConversationsUseCase newInstance(Im2Repository repository) {
    return new RefreshIm2ConversationsUseCase(repository);
  }
}
