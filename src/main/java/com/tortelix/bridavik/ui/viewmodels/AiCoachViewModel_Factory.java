package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.repository.LlmChatRepository;

import md.d_2;

/**
 * Supplies AiCoachViewModel instances from a chat repository and an analytics recorder, both held
 * as d_2 fields and read only inside get().
 */
public final class AiCoachViewModel_Factory implements d_2<AiCoachViewModel> {
  private final d_2<LlmChatRepository> llmChatRepositoryProvider;

  private final d_2<TypedAnalyticsRecorder> analyticsRecorderProvider;

  private AiCoachViewModel_Factory(d_2<LlmChatRepository> llmChatRepositoryProvider,
      d_2<TypedAnalyticsRecorder> analyticsRecorderProvider) {
    this.llmChatRepositoryProvider = llmChatRepositoryProvider;
    this.analyticsRecorderProvider = analyticsRecorderProvider;
  }

  @Override
  public AiCoachViewModel get() {
    // Each call constructs a new AiCoachViewModel; the chat repository comes first and the
    // analytics recorder second, matching the constructor.
    return newInstance(llmChatRepositoryProvider.get(), analyticsRecorderProvider.get());
  }

  public static AiCoachViewModel_Factory create(
      d_2<LlmChatRepository> llmChatRepositoryProvider,
      d_2<TypedAnalyticsRecorder> analyticsRecorderProvider) {
    return new AiCoachViewModel_Factory(llmChatRepositoryProvider, analyticsRecorderProvider);
  }

  public static AiCoachViewModel newInstance(LlmChatRepository llmChatRepository,
      TypedAnalyticsRecorder analyticsRecorder) {
    return new AiCoachViewModel(llmChatRepository, analyticsRecorder);
  }
}
