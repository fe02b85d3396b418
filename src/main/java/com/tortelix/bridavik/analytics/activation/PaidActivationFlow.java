/*
 * Suspending entry points of paid activation, one per fact type. record takes stage facts,
 * diagnose takes diagnostic facts and reconcile takes identity facts, and each returns a
 * paid-activation result.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface PaidActivationFlow {

    Object record(@NotNull PaidActivationStageFact fact, @NotNull Continuation<? super PaidActivationResult> $completion);

    Object diagnose(@NotNull PaidActivationDiagnosticFact fact, @NotNull Continuation<? super PaidActivationResult> $completion);

    Object reconcile(@NotNull PaidActivationIdentityFact fact, @NotNull Continuation<? super PaidActivationResult> $completion);
}
