/*
 * Builds Im2GroupMembersViewModel for Dagger. create stores five providers. Each get call then
 * takes one value from every provider and hands them to the view model's constructor through
 * newInstance.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupDetailUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2KickMemberUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2MuteMemberUseCase;

import dagger.internal.Provider;

public final class Im2GroupMembersViewModel_Factory implements dagger.internal.Factory {
  private final Provider savedStateHandleProvider;

  private final Provider getGroupDetailProvider;

  private final Provider getGroupMembersProvider;

  private final Provider muteMemberProvider;

  private final Provider kickMemberProvider;

  private Im2GroupMembersViewModel_Factory(Provider savedStateHandleProvider,
      Provider getGroupDetailProvider,
      Provider getGroupMembersProvider,
      Provider muteMemberProvider,
      Provider kickMemberProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getGroupDetailProvider = getGroupDetailProvider;
    this.getGroupMembersProvider = getGroupMembersProvider;
    this.muteMemberProvider = muteMemberProvider;
    this.kickMemberProvider = kickMemberProvider;
  }

  @Override
  public Im2GroupMembersViewModel get() {
    // Every provider is asked again on each call, so each call returns a new view model, and
    // whether the use cases are shared depends on how their providers are scoped. The casts turn
    // raw Provider values into the expected types, so a provider of the wrong type throws
    // ClassCastException here rather than in create.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Im2GetGroupDetailUseCase) getGroupDetailProvider.get(), (Im2GetGroupMembersUseCase) getGroupMembersProvider.get(), (Im2MuteMemberUseCase) muteMemberProvider.get(), (Im2KickMemberUseCase) kickMemberProvider.get());
  }

  /**
   * This is the only way to get a factory, since the constructor is private. The five providers
   * must come in this parameter order.
   */
  public static Im2GroupMembersViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider getGroupDetailProvider,
      Provider getGroupMembersProvider,
      Provider muteMemberProvider,
      Provider kickMemberProvider) {
    return new Im2GroupMembersViewModel_Factory(savedStateHandleProvider, getGroupDetailProvider, getGroupMembersProvider, muteMemberProvider, kickMemberProvider);
  }

  /**
   * Builds from ready-made values without using the providers, in constructor order: saved state,
   * group detail, group members, mute, kick.
   */
  public static Im2GroupMembersViewModel newInstance(SavedStateHandle savedStateHandle,
      Im2GetGroupDetailUseCase getGroupDetailUseCase,
      Im2GetGroupMembersUseCase getGroupMembersUseCase, Im2MuteMemberUseCase muteMemberUseCase,
      Im2KickMemberUseCase kickMemberUseCase) {
    return new Im2GroupMembersViewModel(savedStateHandle, getGroupDetailUseCase, getGroupMembersUseCase, muteMemberUseCase, kickMemberUseCase);
  }
}
