/*
 * Suspending queue of paid-activation commands. enqueue returns a Boolean, next yields a stored
 * command, and complete takes a stored command.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface PaidActivationCommandInbox {

    Object enqueue(@NotNull PaidActivationCommand command, @NotNull Continuation<? super Boolean> $completion);

    Object next(@NotNull Continuation<? super StoredPaidActivationCommand> $completion);

    Object complete(@NotNull StoredPaidActivationCommand command, @NotNull Continuation<? super Unit> $completion);
}
