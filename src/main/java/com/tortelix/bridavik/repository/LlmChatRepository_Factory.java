/*
 * Supplies LlmChatRepository instances built around an LlmStreamService. create stores the single
 * provider, and each get() fetches the service from it and passes it to newInstance, which creates
 * a new repository every time.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.llm.LlmStreamService;

import dagger.internal.Provider;

public final class LlmChatRepository_Factory implements dagger.internal.Factory {
  private final Provider llmStreamServiceProvider;

  private LlmChatRepository_Factory(Provider llmStreamServiceProvider) {
    this.llmStreamServiceProvider = llmStreamServiceProvider;
  }

  @Override
  public LlmChatRepository get() {
    return newInstance((LlmStreamService) llmStreamServiceProvider.get());
  }

  public static LlmChatRepository_Factory create(Provider llmStreamServiceProvider) {
    return new LlmChatRepository_Factory(llmStreamServiceProvider);
  }

  public static LlmChatRepository newInstance(LlmStreamService llmStreamService) {
    return new LlmChatRepository(llmStreamService);
  }
}
