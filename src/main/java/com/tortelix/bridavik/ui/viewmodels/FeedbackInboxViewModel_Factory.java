/*
 * Builds FeedbackInboxViewModel objects from two raw providers. get asks each provider for a
 * value, casts the values to FeedbackInboxOwner and UserManager, and forwards them to newInstance,
 * which calls the constructor once per get call.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.FeedbackInboxOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class FeedbackInboxViewModel_Factory implements dagger.internal.Factory {
  private final Provider ownerProvider;

  private final Provider userManagerProvider;

  private FeedbackInboxViewModel_Factory(Provider ownerProvider,
      Provider userManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public FeedbackInboxViewModel get() {
    // The argument order must match the constructor: owner first, then user manager. A provider
    // yielding the wrong type throws ClassCastException here.
    return newInstance((FeedbackInboxOwner) ownerProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static FeedbackInboxViewModel_Factory create(Provider ownerProvider,
      Provider userManagerProvider) {
    return new FeedbackInboxViewModel_Factory(ownerProvider, userManagerProvider);
  }

  public static FeedbackInboxViewModel newInstance(FeedbackInboxOwner owner,
      UserManager userManager) {
    return new FeedbackInboxViewModel(owner, userManager);
  }
}
