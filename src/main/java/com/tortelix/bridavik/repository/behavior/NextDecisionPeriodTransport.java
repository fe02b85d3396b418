package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand;
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodResolveRequest;

import kotlin.coroutines.Continuation;

public interface NextDecisionPeriodTransport {
  Object command(String userId, NextDecisionPeriodCommand command, String requestId, Continuation<? super NextDecisionPeriodTransportResult> $completion);

  Object resolve(String userId, NextDecisionPeriodResolveRequest request, Continuation<? super NextDecisionPeriodTransportResult> $completion);

  // Default body of readProactive: proactive reads are unsupported unless overridden.
  static Object readProactive$suspendImpl(NextDecisionPeriodTransport $this, String userId, String requestId,
      String continuationToken, Continuation<? super NextDecisionPeriodTransportResult> $completion) {
    // To callers, an unsupported proactive read looks the same as a real network failure.
    return NextDecisionPeriodTransportResult.NetworkFailure.INSTANCE;
  }

  /**
   * Implementors that override readProactive replace the static body. Others inherit the failure
   * result.
   */
  default Object readProactive(final String userId, final String requestId, final String continuationToken,
      final Continuation<? super NextDecisionPeriodTransportResult> $completion) {
    return readProactive$suspendImpl(this, userId, requestId, continuationToken, $completion);
  }
}
