package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository;

import dagger.internal.Provider;

public final class ObserveIm2ConversationMessagesUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private ObserveIm2ConversationMessagesUseCase_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Unlike the group and conversation-list factories, this one expects an
   * Im2ConversationMessageRepository; an Im2Repository provider compiles, because the field is a
   * raw Provider, but throws ClassCastException here.
   */
  @Override
  public ObserveIm2ConversationMessagesUseCase get() {
    return newInstance((Im2ConversationMessageRepository) repositoryProvider.get());
  }

  public static ObserveIm2ConversationMessagesUseCase_Factory create(
      Provider repositoryProvider) {
    return new ObserveIm2ConversationMessagesUseCase_Factory(repositoryProvider);
  }

  public static ObserveIm2ConversationMessagesUseCase newInstance(
      Im2ConversationMessageRepository repository) {
    return new ObserveIm2ConversationMessagesUseCase(repository);
  }
}
