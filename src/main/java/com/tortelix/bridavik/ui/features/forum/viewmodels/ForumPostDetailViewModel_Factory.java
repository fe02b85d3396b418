/*
 * Builds ForumPostDetailViewModel from six injected providers. create() stores the providers, and
 * each get() pulls one value from every provider and passes them in a fixed order to newInstance,
 * which calls the constructor. newInstance also lets a caller supply already-resolved dependencies
 * without any providers.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.auth.PhoneBindingGate;
import com.tortelix.bridavik.repository.forum.ForumFollowRepository;
import com.tortelix.bridavik.repository.forum.ForumPostRepository;
import com.tortelix.bridavik.repository.forum.ForumReplyRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

/**
 * The dependencies arrive as untyped Provider values and are cast in get(). A provider passed in
 * the wrong position still compiles, but throws ClassCastException on the first get().
 */
public final class ForumPostDetailViewModel_Factory implements dagger.internal.Factory {
  /**
   * The six provider fields are read only in get(), so no dependency is resolved until a view
   * model is actually requested.
   */
  private final Provider forumPostRepositoryProvider;

  private final Provider forumReplyRepositoryProvider;

  private final Provider forumFollowRepositoryProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider requirePhoneBindingProvider;

  private final Provider savedStateHandleProvider;

  /**
   * Private, so instances come only from create(). The parameter order here must match both the
   * field assignments below and the order in which create() passes the arguments.
   */
  private ForumPostDetailViewModel_Factory(
      Provider forumPostRepositoryProvider,
      Provider forumReplyRepositoryProvider,
      Provider forumFollowRepositoryProvider,
      Provider encryptedUserPreferencesProvider,
      Provider requirePhoneBindingProvider,
      Provider savedStateHandleProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.forumReplyRepositoryProvider = forumReplyRepositoryProvider;
    this.forumFollowRepositoryProvider = forumFollowRepositoryProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.requirePhoneBindingProvider = requirePhoneBindingProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call invokes every provider's get() again and returns a new view model. Whether the
   * dependencies themselves are new or shared depends on how the providers are scoped.
   */
  @Override
  public ForumPostDetailViewModel get() {
    // Java evaluates the arguments left to right, so a mismatched provider fails its cast before
    // any later provider is queried.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(), (ForumReplyRepository) forumReplyRepositoryProvider.get(), (ForumFollowRepository) forumFollowRepositoryProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (PhoneBindingGate) requirePhoneBindingProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ForumPostDetailViewModel_Factory create(
      Provider forumPostRepositoryProvider,
      Provider forumReplyRepositoryProvider,
      Provider forumFollowRepositoryProvider,
      Provider encryptedUserPreferencesProvider,
      Provider requirePhoneBindingProvider,
      Provider savedStateHandleProvider) {
    return new ForumPostDetailViewModel_Factory(forumPostRepositoryProvider, forumReplyRepositoryProvider, forumFollowRepositoryProvider, encryptedUserPreferencesProvider, requirePhoneBindingProvider, savedStateHandleProvider);
  }

  /**
   * Takes the six dependencies already resolved, so a caller that holds them can build the view
   * model directly, without wrapping each one in a Provider.
   */
  public static ForumPostDetailViewModel newInstance(ForumPostRepository forumPostRepository,
      ForumReplyRepository forumReplyRepository, ForumFollowRepository forumFollowRepository,
      EncryptedUserPreferences encryptedUserPreferences, PhoneBindingGate requirePhoneBinding,
      SavedStateHandle savedStateHandle) {
    return new ForumPostDetailViewModel(forumPostRepository, forumReplyRepository, forumFollowRepository, encryptedUserPreferences, requirePhoneBinding, savedStateHandle);
  }
}
