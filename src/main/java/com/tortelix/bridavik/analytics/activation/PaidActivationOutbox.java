/*
 * Suspending outbox for paid-activation submissions, whose enqueue completes with a Boolean.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface PaidActivationOutbox {

    Object enqueue(@NotNull PaidActivationOutboxSubmission submission, @NotNull Continuation<? super Boolean> $completion);
}
