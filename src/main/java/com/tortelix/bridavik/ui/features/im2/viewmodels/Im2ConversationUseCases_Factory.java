/*
 * Builds the Im2ConversationUseCases bundle from six use-case providers, covering the conversation
 * list, the message stream, sending, retrying, read-sequence reporting and group members.
 * Im2ConversationViewModel_Factory then receives the bundle through one provider instead of six.
 * create stores the providers, and get resolves them in order and passes them to newInstance.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase;
import com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationMessagesUseCase;
import com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationsUseCase;
import com.tortelix.bridavik.domain.im2.usecase.ReportIm2ReadSeqUseCase;
import com.tortelix.bridavik.domain.im2.usecase.RetrySendIm2MessageUseCase;
import com.tortelix.bridavik.domain.im2.usecase.SendIm2TextMessageUseCase;

import dagger.internal.Provider;

public final class Im2ConversationUseCases_Factory implements dagger.internal.Factory {
  /**
   * ObserveIm2ConversationsUseCase is also a dependency of Im2ConversationListViewModel_Factory.
   * Whether both receive the same instance depends on how the use case is bound.
   */
  private final Provider observeConversationsProvider;

  private final Provider observeMessagesProvider;

  private final Provider sendTextProvider;

  private final Provider retrySendProvider;

  private final Provider reportReadSeqProvider;

  private final Provider getGroupMembersProvider;

  /**
   * The argument order here must match the order get passes to newInstance, because every
   * parameter has the same raw Provider type and a swap would not be caught until a cast fails.
   */
  private Im2ConversationUseCases_Factory(
      Provider observeConversationsProvider,
      Provider observeMessagesProvider,
      Provider sendTextProvider,
      Provider retrySendProvider,
      Provider reportReadSeqProvider,
      Provider getGroupMembersProvider) {
    this.observeConversationsProvider = observeConversationsProvider;
    this.observeMessagesProvider = observeMessagesProvider;
    this.sendTextProvider = sendTextProvider;
    this.retrySendProvider = retrySendProvider;
    this.reportReadSeqProvider = reportReadSeqProvider;
    this.getGroupMembersProvider = getGroupMembersProvider;
  }

  @Override
  public Im2ConversationUseCases get() {
    // The six providers are each queried once, left to right, and each value is cast to the bundle
    // constructor's parameter type. A new bundle is returned on every call.
    return newInstance((ObserveIm2ConversationsUseCase) observeConversationsProvider.get(), (ObserveIm2ConversationMessagesUseCase) observeMessagesProvider.get(), (SendIm2TextMessageUseCase) sendTextProvider.get(), (RetrySendIm2MessageUseCase) retrySendProvider.get(), (ReportIm2ReadSeqUseCase) reportReadSeqProvider.get(), (Im2GetGroupMembersUseCase) getGroupMembersProvider.get());
  }

  /**
   * This is the only way to obtain a factory, since the constructor is private.
   */
  public static Im2ConversationUseCases_Factory create(
      Provider observeConversationsProvider,
      Provider observeMessagesProvider,
      Provider sendTextProvider,
      Provider retrySendProvider,
      Provider reportReadSeqProvider,
      Provider getGroupMembersProvider) {
    return new Im2ConversationUseCases_Factory(observeConversationsProvider, observeMessagesProvider, sendTextProvider, retrySendProvider, reportReadSeqProvider, getGroupMembersProvider);
  }

  /**
   * Builds the bundle directly when all six use cases are already at hand, without providers.
   */
  public static Im2ConversationUseCases newInstance(
      ObserveIm2ConversationsUseCase observeConversationsUseCase,
      ObserveIm2ConversationMessagesUseCase observeMessagesUseCase,
      SendIm2TextMessageUseCase sendTextUseCase, RetrySendIm2MessageUseCase retrySendUseCase,
      ReportIm2ReadSeqUseCase reportReadSeqUseCase,
      Im2GetGroupMembersUseCase getGroupMembersUseCase) {
    return new Im2ConversationUseCases(observeConversationsUseCase, observeMessagesUseCase, sendTextUseCase, retrySendUseCase, reportReadSeqUseCase, getGroupMembersUseCase);
  }
}
