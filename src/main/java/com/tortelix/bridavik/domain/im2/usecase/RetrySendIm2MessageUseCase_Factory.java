/*
 * Supplies RetrySendIm2MessageUseCase objects from a provider of Im2ConversationMessageRepository.
 * create stores the provider, and each get call reads a repository, casts it and builds a new use
 * case with newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository;

import dagger.internal.Provider;

public final class RetrySendIm2MessageUseCase_Factory implements dagger.internal.Factory {
  /**
   * The provider is raw, so its type is checked only by the cast in get.
   */
  private final Provider repositoryProvider;

  private RetrySendIm2MessageUseCase_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetrySendIm2MessageUseCase get() {
    return newInstance((Im2ConversationMessageRepository) repositoryProvider.get());
  }

  public static RetrySendIm2MessageUseCase_Factory create(
      Provider repositoryProvider) {
    return new RetrySendIm2MessageUseCase_Factory(repositoryProvider);
  }

  public static RetrySendIm2MessageUseCase newInstance(
      Im2ConversationMessageRepository repository) {
    return new RetrySendIm2MessageUseCase(repository);
  }
}
