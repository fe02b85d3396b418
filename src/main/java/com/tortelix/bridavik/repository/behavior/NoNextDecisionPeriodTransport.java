/*
 * A transport that never makes a network call: both operations return NetworkFailure at once,
 * whatever user, command or request they receive.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand;
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodResolveRequest;

import kotlin.coroutines.Continuation;

public final class NoNextDecisionPeriodTransport implements NextDecisionPeriodTransport {
  /**
   * This is the only instance, because the constructor is private.
   */
  public static final NoNextDecisionPeriodTransport INSTANCE = new NoNextDecisionPeriodTransport();
  public static final int $stable = 0;

  @Override
  public Object command(final String userId, final NextDecisionPeriodCommand command, final String requestId, final Continuation<? super NextDecisionPeriodTransportResult> $completion) {
    // The method returns without suspending, so the continuation is never used and the caller gets
    // the failure from this same call.
    return NextDecisionPeriodTransportResult.NetworkFailure.INSTANCE;
  }

  @Override
  public Object resolve(final String userId, final NextDecisionPeriodResolveRequest request, final Continuation<? super NextDecisionPeriodTransportResult> $completion) {
    return NextDecisionPeriodTransportResult.NetworkFailure.INSTANCE;
  }

  private NoNextDecisionPeriodTransport() {
  }
}
