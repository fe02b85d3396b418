/*
 * Builds a ForumCreatePostViewModel from four providers held by the factory. The constructor is
 * private, so create() is the way to get a factory. Each get() call reads every provider once,
 * casts the result to the matching constructor type and passes the four values to newInstance.
 * newInstance builds the view model directly for callers that already hold the dependencies.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.auth.PhoneBindingGate;
import com.tortelix.bridavik.repository.forum.ForumImageRepository;
import com.tortelix.bridavik.repository.forum.ForumPostRepository;

import dagger.internal.Provider;

public final class ForumCreatePostViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumPostRepositoryProvider;

  private final Provider forumImageRepositoryProvider;

  /**
   * Supplies the PhoneBindingGate that ends up in the view model's requirePhoneBinding parameter.
   */
  private final Provider requirePhoneBindingProvider;

  private final Provider savedStateHandleProvider;

  private ForumCreatePostViewModel_Factory(
      Provider forumPostRepositoryProvider,
      Provider forumImageRepositoryProvider,
      Provider requirePhoneBindingProvider,
      Provider savedStateHandleProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.forumImageRepositoryProvider = forumImageRepositoryProvider;
    this.requirePhoneBindingProvider = requirePhoneBindingProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ForumCreatePostViewModel get() {
    // Providers are read in constructor-parameter order, and a provider wired to the wrong type
    // fails here with a ClassCastException. Every call builds a new view model, because nothing is
    // cached in this class.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(),
        (ForumImageRepository) forumImageRepositoryProvider.get(),
        (PhoneBindingGate) requirePhoneBindingProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  /**
   * Arguments must come in constructor order: post repository, image repository, phone-binding
   * gate, then saved-state handle.
   */
  public static ForumCreatePostViewModel_Factory create(
      Provider forumPostRepositoryProvider,
      Provider forumImageRepositoryProvider,
      Provider requirePhoneBindingProvider,
      Provider savedStateHandleProvider) {
    return new ForumCreatePostViewModel_Factory(forumPostRepositoryProvider, forumImageRepositoryProvider, requirePhoneBindingProvider, savedStateHandleProvider);
  }

  public static ForumCreatePostViewModel newInstance(ForumPostRepository forumPostRepository,
      ForumImageRepository forumImageRepository, PhoneBindingGate requirePhoneBinding,
      SavedStateHandle savedStateHandle) {
    return new ForumCreatePostViewModel(forumPostRepository, forumImageRepository, requirePhoneBinding, savedStateHandle);
  }
}
