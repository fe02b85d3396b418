/*
 * Suspending executor that runs a diagnostic fact for a given device token and completes with a
 * paid-activation result.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface PaidActivationDiagnosticCommandExecutor {

    Object diagnoseCommand(@NotNull PaidActivationDiagnosticFact fact, @NotNull String deviceToken, @NotNull Continuation<? super PaidActivationResult> $completion);
}
