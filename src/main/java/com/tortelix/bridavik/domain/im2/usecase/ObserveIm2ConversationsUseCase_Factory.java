package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import inject.Provider2;

public final class ObserveIm2ConversationsUseCase_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private ObserveIm2ConversationsUseCase_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A new use case per call, built from whatever the provider returns at that moment; a provider
   * of another type fails with ClassCastException.
   */
  @Override
  public ObserveIm2ConversationsUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static ObserveIm2ConversationsUseCase_Factory create(
      Provider2 repositoryProvider) {
    return new ObserveIm2ConversationsUseCase_Factory(repositoryProvider);
  }

  public static ObserveIm2ConversationsUseCase newInstance(Im2Repository repository) {
    return new ObserveIm2ConversationsUseCase(repository);
  }
}
