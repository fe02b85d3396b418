package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.llm.LlmStreamService;

import md.d_2;

/**
 * No caching: every get() resolves the stream service and creates a new LlmChatRepository.
 */
public final class LlmChatRepository_Factory implements d_2 {
  private final d_2 llmStreamServiceProvider;

  private LlmChatRepository_Factory(d_2 llmStreamServiceProvider) {
    this.llmStreamServiceProvider = llmStreamServiceProvider;
  }

  @Override
  public LlmChatRepository get() {
    return newInstance((LlmStreamService) llmStreamServiceProvider.get());
  }

  public static LlmChatRepository_Factory create(d_2 llmStreamServiceProvider) {
    return new LlmChatRepository_Factory(llmStreamServiceProvider);
  }

  public static LlmChatRepository newInstance(LlmStreamService llmStreamService) {
    return new LlmChatRepository(llmStreamService);
  }
}
