/*
 * Supplies ObserveIm2ConversationsUseCase objects. The factory keeps the repository provider
 * passed to create, and get casts the provided object to Im2Repository before newInstance wraps it
 * in a fresh use case.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class ObserveIm2ConversationsUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  /**
   * The constructor is private, so create is how the factory gets built.
   */
  private ObserveIm2ConversationsUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveIm2ConversationsUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static ObserveIm2ConversationsUseCase_Factory create(
      Provider repositoryProvider) {
    return new ObserveIm2ConversationsUseCase_Factory(repositoryProvider);
  }

  public static ObserveIm2ConversationsUseCase newInstance(Im2Repository repository) {
    return new ObserveIm2ConversationsUseCase(repository);
  }
}
