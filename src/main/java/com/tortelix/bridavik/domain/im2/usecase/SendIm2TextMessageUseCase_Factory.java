/*
 * Creates SendIm2TextMessageUseCase objects. get takes an Im2ConversationMessageRepository from
 * the stored provider and passes it to newInstance, so each call yields a new use case over that
 * repository.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository;

import dagger.internal.Provider;

public final class SendIm2TextMessageUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private SendIm2TextMessageUseCase_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendIm2TextMessageUseCase get() {
    return newInstance((Im2ConversationMessageRepository) repositoryProvider.get());
  }

  public static SendIm2TextMessageUseCase_Factory create(
      Provider repositoryProvider) {
    return new SendIm2TextMessageUseCase_Factory(repositoryProvider);
  }

  /**
   * Can be called directly when a message repository is already available, without the provider.
   */
  public static SendIm2TextMessageUseCase newInstance(Im2ConversationMessageRepository repository) {
    return new SendIm2TextMessageUseCase(repository);
  }
}
