/*
 * Builds FeedbackViewModel objects from four raw providers. create stores the providers. Each get
 * call asks every provider for a value, casts the values to FeedbackRepository, SavedStateHandle,
 * UserManager and FeedbackInboxOwner, and passes them to newInstance, which calls the constructor.
 * The four dependencies travel in the same order through the fields, get, create and newInstance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.FeedbackInboxOwner;
import com.tortelix.bridavik.repository.FeedbackRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class FeedbackViewModel_Factory implements dagger.internal.Factory {
  private final Provider feedbackRepositoryProvider;

  private final Provider savedStateHandleProvider;

  private final Provider userManagerProvider;

  /**
   * Last in every parameter list, unlike the conversation and inbox factories, which take the
   * owner first. Keep this order when editing the calls.
   */
  private final Provider inboxOwnerProvider;

  private FeedbackViewModel_Factory(Provider feedbackRepositoryProvider,
      Provider savedStateHandleProvider,
      Provider userManagerProvider,
      Provider inboxOwnerProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userManagerProvider = userManagerProvider;
    this.inboxOwnerProvider = inboxOwnerProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Each provider is read once per get call. Any provider of the wrong type throws
    // ClassCastException here, not in create.
    return newInstance((FeedbackRepository) feedbackRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (UserManager) userManagerProvider.get(), (FeedbackInboxOwner) inboxOwnerProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider feedbackRepositoryProvider,
      Provider savedStateHandleProvider,
      Provider userManagerProvider,
      Provider inboxOwnerProvider) {
    return new FeedbackViewModel_Factory(feedbackRepositoryProvider, savedStateHandleProvider, userManagerProvider, inboxOwnerProvider);
  }

  /**
   * Static, so code can build the view model directly from ready dependencies, for example in
   * tests, without going through any provider.
   */
  public static FeedbackViewModel newInstance(FeedbackRepository feedbackRepository,
      SavedStateHandle savedStateHandle, UserManager userManager,
      FeedbackInboxOwner inboxOwner) {
    return new FeedbackViewModel(feedbackRepository, savedStateHandle, userManager, inboxOwner);
  }
}
