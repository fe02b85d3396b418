/*
 * Builds an AiCoachViewModel from a chat repository and a typed analytics recorder. create()
 * stores the two Providers, get() reads them, and newInstance() passes the results to the
 * constructor. The constructor is private, so create() is the only way to build the factory.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.repository.LlmChatRepository;

import dagger.internal.Provider;

/**
 * Supplies AiCoachViewModel instances from a chat repository and an analytics recorder, both held
 * as Provider fields and read only inside get().
 */
public final class AiCoachViewModel_Factory implements dagger.internal.Factory<AiCoachViewModel> {
  private final Provider<LlmChatRepository> llmChatRepositoryProvider;

  private final Provider<TypedAnalyticsRecorder> analyticsRecorderProvider;

  private AiCoachViewModel_Factory(Provider<LlmChatRepository> llmChatRepositoryProvider,
      Provider<TypedAnalyticsRecorder> analyticsRecorderProvider) {
    this.llmChatRepositoryProvider = llmChatRepositoryProvider;
    this.analyticsRecorderProvider = analyticsRecorderProvider;
  }

  @Override
  public AiCoachViewModel get() {
    // Each call reads both Providers again and constructs a new ViewModel, so two calls yield two
    // instances. The chat repository is fetched first, since Java evaluates arguments left to
    // right.
    return newInstance(llmChatRepositoryProvider.get(), analyticsRecorderProvider.get());
  }

  public static AiCoachViewModel_Factory create(
      Provider<LlmChatRepository> llmChatRepositoryProvider,
      Provider<TypedAnalyticsRecorder> analyticsRecorderProvider) {
    return new AiCoachViewModel_Factory(llmChatRepositoryProvider, analyticsRecorderProvider);
  }

  /**
   * Bypasses the Providers, so a caller holding both dependencies can construct the ViewModel
   * directly.
   */
  public static AiCoachViewModel newInstance(LlmChatRepository llmChatRepository,
      TypedAnalyticsRecorder analyticsRecorder) {
    return new AiCoachViewModel(llmChatRepository, analyticsRecorder);
  }
}
