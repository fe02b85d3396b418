package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateDecision;

import continuation.Continuation;

import failure.Unit;

import flow.Flow;

/**
 * Startup subscription checks, scoped by the account scope string that every call takes.
 */
public interface AppStartupSubscriptionSource {

  Flow getConfirmedSubscriptions();

  /**
   * The result is delivered through completion.
   */
  Object verify(String accountScope, Continuation<? super AppStartupSession.SubscriptionVerificationResult> completion);

  Object accept(String accountScope, AppStartupSession.SubscriptionVerificationResult verification, Continuation<? super Unit> completion);

  CachedSubscriptionGateDecision cachedDecision(String accountScope);
}
