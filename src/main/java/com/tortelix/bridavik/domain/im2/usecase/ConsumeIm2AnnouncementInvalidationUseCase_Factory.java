/*
 * Supplies ConsumeIm2AnnouncementInvalidationUseCase objects to Dagger. create wraps a store
 * provider, and each get call reads a store from it and hands it to newInstance, which builds a
 * new use case.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore;

import dagger.internal.Provider;

public final class ConsumeIm2AnnouncementInvalidationUseCase_Factory implements dagger.internal.Factory {
  /**
   * The provider is raw, so if it is bound to the wrong type the failure shows only at get, as a
   * ClassCastException.
   */
  private final Provider storeProvider;

  private ConsumeIm2AnnouncementInvalidationUseCase_Factory(
      Provider storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ConsumeIm2AnnouncementInvalidationUseCase get() {
    return newInstance((Im2AnnouncementInvalidationStore) storeProvider.get());
  }

  public static ConsumeIm2AnnouncementInvalidationUseCase_Factory create(
      Provider storeProvider) {
    return new ConsumeIm2AnnouncementInvalidationUseCase_Factory(storeProvider);
  }

  public static ConsumeIm2AnnouncementInvalidationUseCase newInstance(
      Im2AnnouncementInvalidationStore store) {
    return new ConsumeIm2AnnouncementInvalidationUseCase(store);
  }
}
