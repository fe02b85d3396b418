/*
 * Supplies GetIm2AnnouncementHistoryUseCase objects. create stores a repository provider, get
 * casts what the provider yields to Im2Repository, and newInstance wraps it in a fresh use case.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class GetIm2AnnouncementHistoryUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  /**
   * The constructor is private, so code outside the class must build the factory through create.
   */
  private GetIm2AnnouncementHistoryUseCase_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetIm2AnnouncementHistoryUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static GetIm2AnnouncementHistoryUseCase_Factory create(
      Provider repositoryProvider) {
    return new GetIm2AnnouncementHistoryUseCase_Factory(repositoryProvider);
  }

  /**
   * Can be called directly with a repository, without going through the provider.
   */
  public static GetIm2AnnouncementHistoryUseCase newInstance(Im2Repository repository) {
    return new GetIm2AnnouncementHistoryUseCase(repository);
  }
}
