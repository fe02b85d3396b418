/*
 * Builds FeedbackConversationViewModel objects. create stores three raw providers. Each get call
 * asks every provider for a value, casts the values to FeedbackInboxOwner, SavedStateHandle and
 * UserManager, and passes them to newInstance, which calls the constructor with the arguments in
 * that same order.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.FeedbackInboxOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class FeedbackConversationViewModel_Factory implements dagger.internal.Factory {
  private final Provider ownerProvider;

  private final Provider savedStateHandleProvider;

  private final Provider userManagerProvider;

  private FeedbackConversationViewModel_Factory(Provider ownerProvider,
      Provider savedStateHandleProvider,
      Provider userManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public FeedbackConversationViewModel get() {
    // Casts happen here and not in create. A provider wired to the wrong type therefore fails only
    // when the first view model is requested, with a ClassCastException.
    return newInstance((FeedbackInboxOwner) ownerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static FeedbackConversationViewModel_Factory create(
      Provider ownerProvider,
      Provider savedStateHandleProvider,
      Provider userManagerProvider) {
    return new FeedbackConversationViewModel_Factory(ownerProvider, savedStateHandleProvider, userManagerProvider);
  }

  /**
   * Static, so code can construct the view model directly from ready dependencies without going
   * through the providers.
   */
  public static FeedbackConversationViewModel newInstance(FeedbackInboxOwner owner,
      SavedStateHandle savedStateHandle, UserManager userManager) {
    return new FeedbackConversationViewModel(owner, savedStateHandle, userManager);
  }
}
