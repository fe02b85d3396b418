/*
 * Supplies GetIm2LatestAnnouncementUseCase objects. create captures a repository provider once,
 * and each later get call pulls a repository, casts it to Im2Repository and builds the use case
 * through newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class GetIm2LatestAnnouncementUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private GetIm2LatestAnnouncementUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetIm2LatestAnnouncementUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static GetIm2LatestAnnouncementUseCase_Factory create(
      Provider repositoryProvider) {
    return new GetIm2LatestAnnouncementUseCase_Factory(repositoryProvider);
  }

  /**
   * Used both by get and by direct callers, and does no checks on the repository.
   */
  public static GetIm2LatestAnnouncementUseCase newInstance(Im2Repository repository) {
    return new GetIm2LatestAnnouncementUseCase(repository);
  }
}
