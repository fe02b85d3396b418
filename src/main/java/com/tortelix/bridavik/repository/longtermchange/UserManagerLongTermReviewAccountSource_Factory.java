/*
 * Builds UserManagerLongTermReviewAccountSource objects around a UserManager. The factory keeps a
 * provider for the UserManager and asks it again on every get(), then constructs a new account
 * source from the result.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class UserManagerLongTermReviewAccountSource_Factory implements Provider<UserManagerLongTermReviewAccountSource> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  private UserManagerLongTermReviewAccountSource_Factory(
      Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public UserManagerLongTermReviewAccountSource get() {
    return newInstance(userManagerProvider.get());
  }

  public static UserManagerLongTermReviewAccountSource_Factory create(
      Provider<UserManager> userManagerProvider) {
    return new UserManagerLongTermReviewAccountSource_Factory(userManagerProvider);
  }

  /**
   * Wraps the given UserManager directly, with no provider lookup.
   */
  public static UserManagerLongTermReviewAccountSource newInstance(UserManager userManager) {
    return new UserManagerLongTermReviewAccountSource(userManager);
  }
}
