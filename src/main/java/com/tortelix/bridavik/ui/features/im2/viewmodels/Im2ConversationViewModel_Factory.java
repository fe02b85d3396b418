/*
 * Builds Im2ConversationViewModel instances for Dagger from six providers: a saved-state handle,
 * the Im2ConversationUseCases bundle, a current-user-id source, a session factory, an
 * active-conversation tracker and a PhoneBindingGate. get resolves each provider once and passes
 * the values to newInstance, which calls the view model constructor. The bundle keeps this
 * factory's dependency count at six even though the bundle itself carries six use cases.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.domain.auth.PhoneBindingGate;
import com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker;
import com.tortelix.bridavik.ui.features.im2.session.Im2ConversationSessionFactory;

import dagger.internal.Provider;

public final class Im2ConversationViewModel_Factory implements dagger.internal.Factory {
  private final Provider savedStateHandleProvider;

  private final Provider conversationUseCasesProvider;

  /**
   * This supplies an Im2CurrentUserIdProvider object, not the id string, so the view model
   * receives the source and reads the id through getCurrentUserId.
   */
  private final Provider currentUserIdProvider;

  private final Provider conversationSessionFactoryProvider;

  private final Provider activeConversationTrackerProvider;

  /**
   * The field is named for a requirement, but what it supplies is a PhoneBindingGate instance
   * handed unchanged to the view model.
   */
  private final Provider requirePhoneBindingProvider;

  private Im2ConversationViewModel_Factory(Provider savedStateHandleProvider,
      Provider conversationUseCasesProvider,
      Provider currentUserIdProvider,
      Provider conversationSessionFactoryProvider,
      Provider activeConversationTrackerProvider,
      Provider requirePhoneBindingProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.conversationUseCasesProvider = conversationUseCasesProvider;
    this.currentUserIdProvider = currentUserIdProvider;
    this.conversationSessionFactoryProvider = conversationSessionFactoryProvider;
    this.activeConversationTrackerProvider = activeConversationTrackerProvider;
    this.requirePhoneBindingProvider = requirePhoneBindingProvider;
  }

  @Override
  public Im2ConversationViewModel get() {
    // Each provider is asked once per call, in constructor order, and every value is cast from the
    // raw provider type. A mismatched binding throws ClassCastException here.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (Im2ConversationUseCases) conversationUseCasesProvider.get(), (Im2CurrentUserIdProvider) currentUserIdProvider.get(), (Im2ConversationSessionFactory) conversationSessionFactoryProvider.get(), (Im2ActiveConversationTracker) activeConversationTrackerProvider.get(), (PhoneBindingGate) requirePhoneBindingProvider.get());
  }

  public static Im2ConversationViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider conversationUseCasesProvider,
      Provider currentUserIdProvider,
      Provider conversationSessionFactoryProvider,
      Provider activeConversationTrackerProvider,
      Provider requirePhoneBindingProvider) {
    return new Im2ConversationViewModel_Factory(savedStateHandleProvider, conversationUseCasesProvider, currentUserIdProvider, conversationSessionFactoryProvider, activeConversationTrackerProvider, requirePhoneBindingProvider);
  }

  /**
   * Constructs the view model directly from already-resolved dependencies. The parameter order
   * must match the constructor order used in get.
   */
  public static Im2ConversationViewModel newInstance(SavedStateHandle savedStateHandle,
      Im2ConversationUseCases conversationUseCases, Im2CurrentUserIdProvider currentUserIdProvider,
      Im2ConversationSessionFactory conversationSessionFactory,
      Im2ActiveConversationTracker activeConversationTracker,
      PhoneBindingGate requirePhoneBinding) {
    return new Im2ConversationViewModel(savedStateHandle, conversationUseCases, currentUserIdProvider, conversationSessionFactory, activeConversationTracker, requirePhoneBinding);
  }
}
