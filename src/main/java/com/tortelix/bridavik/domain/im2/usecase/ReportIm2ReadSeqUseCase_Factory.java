/*
 * Builds ReportIm2ReadSeqUseCase objects around an Im2ConversationMessageRepository rather than an
 * Im2Repository. get pulls the repository from the stored provider and hands it to newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository;

import dagger.internal.Provider;

public final class ReportIm2ReadSeqUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private ReportIm2ReadSeqUseCase_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportIm2ReadSeqUseCase get() {
    // The provider must yield an Im2ConversationMessageRepository; any other type throws
    // ClassCastException at this cast.
    return newInstance((Im2ConversationMessageRepository) repositoryProvider.get());
  }

  public static ReportIm2ReadSeqUseCase_Factory create(
      Provider repositoryProvider) {
    return new ReportIm2ReadSeqUseCase_Factory(repositoryProvider);
  }

  public static ReportIm2ReadSeqUseCase newInstance(Im2ConversationMessageRepository repository) {
    return new ReportIm2ReadSeqUseCase(repository);
  }
}
