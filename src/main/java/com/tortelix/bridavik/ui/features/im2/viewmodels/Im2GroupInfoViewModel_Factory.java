/*
 * Builds Im2GroupInfoViewModel instances for Dagger from five providers: a saved-state handle and
 * use cases for group detail, group members, the latest announcement and leaving the group. create
 * stores the providers, and get resolves each one and passes the values to newInstance, which
 * calls the view model constructor. GetIm2LatestAnnouncementUseCase is also a dependency of the
 * announcement view model, and Im2GetGroupMembersUseCase is also in the conversation use-case
 * bundle.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.im2.usecase.GetIm2LatestAnnouncementUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupDetailUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2LeaveGroupUseCase;

import dagger.internal.Provider;

public final class Im2GroupInfoViewModel_Factory implements dagger.internal.Factory {
  /**
   * All five providers are raw types, so type checks happen only through the casts in get. A wrong
   * binding surfaces there as ClassCastException.
   */
  private final Provider savedStateHandleProvider;

  private final Provider getGroupDetailProvider;

  private final Provider getGroupMembersProvider;

  private final Provider getLatestAnnouncementProvider;

  private final Provider leaveGroupProvider;

  private Im2GroupInfoViewModel_Factory(Provider savedStateHandleProvider,
      Provider getGroupDetailProvider,
      Provider getGroupMembersProvider,
      Provider getLatestAnnouncementProvider,
      Provider leaveGroupProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getGroupDetailProvider = getGroupDetailProvider;
    this.getGroupMembersProvider = getGroupMembersProvider;
    this.getLatestAnnouncementProvider = getLatestAnnouncementProvider;
    this.leaveGroupProvider = leaveGroupProvider;
  }

  @Override
  public Im2GroupInfoViewModel get() {
    // Each provider is queried once per call, in the same order as the constructor parameters, and
    // a new view model is returned every time.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Im2GetGroupDetailUseCase) getGroupDetailProvider.get(), (Im2GetGroupMembersUseCase) getGroupMembersProvider.get(), (GetIm2LatestAnnouncementUseCase) getLatestAnnouncementProvider.get(), (Im2LeaveGroupUseCase) leaveGroupProvider.get());
  }

  public static Im2GroupInfoViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider getGroupDetailProvider,
      Provider getGroupMembersProvider,
      Provider getLatestAnnouncementProvider,
      Provider leaveGroupProvider) {
    return new Im2GroupInfoViewModel_Factory(savedStateHandleProvider, getGroupDetailProvider, getGroupMembersProvider, getLatestAnnouncementProvider, leaveGroupProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the view model without providers.
   * Argument order must match the constructor order.
   */
  public static Im2GroupInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      Im2GetGroupDetailUseCase getGroupDetailUseCase,
      Im2GetGroupMembersUseCase getGroupMembersUseCase,
      GetIm2LatestAnnouncementUseCase getLatestAnnouncementUseCase,
      Im2LeaveGroupUseCase leaveGroupUseCase) {
    return new Im2GroupInfoViewModel(savedStateHandle, getGroupDetailUseCase, getGroupMembersUseCase, getLatestAnnouncementUseCase, leaveGroupUseCase);
  }
}
