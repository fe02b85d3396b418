/*
 * Builds Im2AnnouncementViewModel instances for Dagger from four providers: a saved-state handle
 * and three announcement use cases. create stores the providers. get takes one value from each
 * provider and passes them to newInstance, which calls the view model constructor directly.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.im2.usecase.ConsumeIm2AnnouncementInvalidationUseCase;
import com.tortelix.bridavik.domain.im2.usecase.GetIm2AnnouncementHistoryUseCase;
import com.tortelix.bridavik.domain.im2.usecase.GetIm2LatestAnnouncementUseCase;

import dagger.internal.Provider;

public final class Im2AnnouncementViewModel_Factory implements dagger.internal.Factory {
  /**
   * The providers are raw types, so get must cast each value to the constructor's parameter type.
   * A provider that supplies the wrong type fails with ClassCastException when get runs, not when
   * create is called.
   */
  private final Provider savedStateHandleProvider;

  private final Provider getLatestAnnouncementProvider;

  private final Provider getAnnouncementHistoryProvider;

  private final Provider consumeAnnouncementInvalidationProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private Im2AnnouncementViewModel_Factory(Provider savedStateHandleProvider,
      Provider getLatestAnnouncementProvider,
      Provider getAnnouncementHistoryProvider,
      Provider consumeAnnouncementInvalidationProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getLatestAnnouncementProvider = getLatestAnnouncementProvider;
    this.getAnnouncementHistoryProvider = getAnnouncementHistoryProvider;
    this.consumeAnnouncementInvalidationProvider = consumeAnnouncementInvalidationProvider;
  }

  @Override
  public Im2AnnouncementViewModel get() {
    // Each call asks every provider once, left to right in constructor order, and returns a new
    // view model. Whether those inputs are shared between calls depends on the providers
    // themselves.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (GetIm2LatestAnnouncementUseCase) getLatestAnnouncementProvider.get(), (GetIm2AnnouncementHistoryUseCase) getAnnouncementHistoryProvider.get(), (ConsumeIm2AnnouncementInvalidationUseCase) consumeAnnouncementInvalidationProvider.get());
  }

  public static Im2AnnouncementViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider getLatestAnnouncementProvider,
      Provider getAnnouncementHistoryProvider,
      Provider consumeAnnouncementInvalidationProvider) {
    return new Im2AnnouncementViewModel_Factory(savedStateHandleProvider, getLatestAnnouncementProvider, getAnnouncementHistoryProvider, consumeAnnouncementInvalidationProvider);
  }

  /**
   * This path skips providers, so a caller that already holds all four dependencies can build the
   * view model directly.
   */
  public static Im2AnnouncementViewModel newInstance(SavedStateHandle savedStateHandle,
      GetIm2LatestAnnouncementUseCase getLatestAnnouncementUseCase,
      GetIm2AnnouncementHistoryUseCase getAnnouncementHistoryUseCase,
      ConsumeIm2AnnouncementInvalidationUseCase consumeAnnouncementInvalidationUseCase) {
    return new Im2AnnouncementViewModel(savedStateHandle, getLatestAnnouncementUseCase, getAnnouncementHistoryUseCase, consumeAnnouncementInvalidationUseCase);
  }
}
