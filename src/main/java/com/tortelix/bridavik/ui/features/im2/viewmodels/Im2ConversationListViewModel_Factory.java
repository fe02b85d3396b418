/*
 * Builds Im2ConversationListViewModel instances for Dagger from providers of four
 * conversation-list use cases: observe, refresh, join group and group quota. Unlike the
 * announcement and conversation factories, it takes no SavedStateHandle. create stores the
 * providers, and get resolves them and passes the values to newInstance.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import com.tortelix.bridavik.domain.im2.usecase.GetIm2GroupQuotaUseCase;
import com.tortelix.bridavik.domain.im2.usecase.Im2JoinGroupUseCase;
import com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationsUseCase;
import com.tortelix.bridavik.domain.im2.usecase.RefreshIm2ConversationsUseCase;

import dagger.internal.Provider;

public final class Im2ConversationListViewModel_Factory implements dagger.internal.Factory {
  /**
   * Each raw provider's value is cast in get, so a mis-typed binding fails with ClassCastException
   * at that call and not at create.
   */
  private final Provider observeConversationsProvider;

  private final Provider refreshConversationsProvider;

  private final Provider joinGroupProvider;

  private final Provider getGroupQuotaProvider;

  private Im2ConversationListViewModel_Factory(
      Provider observeConversationsProvider,
      Provider refreshConversationsProvider,
      Provider joinGroupProvider,
      Provider getGroupQuotaProvider) {
    this.observeConversationsProvider = observeConversationsProvider;
    this.refreshConversationsProvider = refreshConversationsProvider;
    this.joinGroupProvider = joinGroupProvider;
    this.getGroupQuotaProvider = getGroupQuotaProvider;
  }

  @Override
  public Im2ConversationListViewModel get() {
    // Every provider is queried once per call, in constructor order, and each call yields a new
    // view model.
    return newInstance((ObserveIm2ConversationsUseCase) observeConversationsProvider.get(), (RefreshIm2ConversationsUseCase) refreshConversationsProvider.get(), (Im2JoinGroupUseCase) joinGroupProvider.get(), (GetIm2GroupQuotaUseCase) getGroupQuotaProvider.get());
  }

  public static Im2ConversationListViewModel_Factory create(
      Provider observeConversationsProvider,
      Provider refreshConversationsProvider,
      Provider joinGroupProvider,
      Provider getGroupQuotaProvider) {
    return new Im2ConversationListViewModel_Factory(observeConversationsProvider, refreshConversationsProvider, joinGroupProvider, getGroupQuotaProvider);
  }

  /**
   * Lets a caller that already holds the four use cases construct the view model without going
   * through providers.
   */
  public static Im2ConversationListViewModel newInstance(
      ObserveIm2ConversationsUseCase observeConversationsUseCase,
      RefreshIm2ConversationsUseCase refreshConversationsUseCase,
      Im2JoinGroupUseCase joinGroupUseCase, GetIm2GroupQuotaUseCase getGroupQuotaUseCase) {
    return new Im2ConversationListViewModel(observeConversationsUseCase, refreshConversationsUseCase, joinGroupUseCase, getGroupQuotaUseCase);
  }
}
