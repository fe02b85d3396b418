/*
 * Builds RelapseRecoveryFlowReminderViewModel instances from two providers: create stores them,
 * and get pulls the reminder owner and user manager, casts each and passes them to newInstance,
 * which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RelapseRecoveryFlowReminderViewModel_Factory implements dagger.internal.Factory {
  private final Provider reminderOwnerProvider;

  private final Provider userManagerProvider;

  private RelapseRecoveryFlowReminderViewModel_Factory(
      Provider reminderOwnerProvider,
      Provider userManagerProvider) {
    this.reminderOwnerProvider = reminderOwnerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RelapseRecoveryFlowReminderViewModel get() {
    // Both providers are asked again on every call, so each get returns a new view model; a
    // provider swapped in create fails here with a ClassCastException.
    return newInstance((RelapseRecoveryReminderOwner) reminderOwnerProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static RelapseRecoveryFlowReminderViewModel_Factory create(
      Provider reminderOwnerProvider,
      Provider userManagerProvider) {
    return new RelapseRecoveryFlowReminderViewModel_Factory(reminderOwnerProvider, userManagerProvider);
  }

  public static RelapseRecoveryFlowReminderViewModel newInstance(
      RelapseRecoveryReminderOwner reminderOwner, UserManager userManager) {
    return new RelapseRecoveryFlowReminderViewModel(reminderOwner, userManager);
  }
}
