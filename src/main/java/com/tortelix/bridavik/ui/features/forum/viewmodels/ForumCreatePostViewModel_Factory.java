package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.auth.PhoneBindingGate;
import com.tortelix.bridavik.repository.forum.ForumImageRepository;
import com.tortelix.bridavik.repository.forum.ForumPostRepository;

import inject.InstanceProvider;

/**
 * Builds a ForumCreatePostViewModel from four providers. Each get() asks every provider again and
 * returns a new view model; nothing is cached here.
 */
public final class ForumCreatePostViewModel_Factory implements InstanceProvider {
  private final InstanceProvider forumPostRepositoryProvider;

  private final InstanceProvider forumImageRepositoryProvider;

  private final InstanceProvider requirePhoneBindingProvider;

  private final InstanceProvider savedStateHandleProvider;

  /**
   * Private so that instances come only through create(). The providers are stored as given and
   * are not checked for null.
   */
  private ForumCreatePostViewModel_Factory(
      InstanceProvider forumPostRepositoryProvider,
      InstanceProvider forumImageRepositoryProvider,
      InstanceProvider requirePhoneBindingProvider,
      InstanceProvider savedStateHandleProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.forumImageRepositoryProvider = forumImageRepositoryProvider;
    this.requirePhoneBindingProvider = requirePhoneBindingProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ForumCreatePostViewModel get() {
    // Arguments follow the constructor's order. A provider returning the wrong type fails here
    // with a ClassCastException.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(),
        (ForumImageRepository) forumImageRepositoryProvider.get(),
        (PhoneBindingGate) requirePhoneBindingProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ForumCreatePostViewModel_Factory create(
      InstanceProvider forumPostRepositoryProvider,
      InstanceProvider forumImageRepositoryProvider,
      InstanceProvider requirePhoneBindingProvider,
      InstanceProvider savedStateHandleProvider) {
    return new ForumCreatePostViewModel_Factory(forumPostRepositoryProvider, forumImageRepositoryProvider, requirePhoneBindingProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers, for callers that already hold all four dependencies.
   */
  public static ForumCreatePostViewModel newInstance(ForumPostRepository forumPostRepository,
      ForumImageRepository forumImageRepository, PhoneBindingGate requirePhoneBinding,
      SavedStateHandle savedStateHandle) {
    return new ForumCreatePostViewModel(forumPostRepository, forumImageRepository, requirePhoneBinding, savedStateHandle);
  }
}
