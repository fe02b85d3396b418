/*
 * Suspending hook that migrates legacy paid-activation data and completes with a Boolean.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface LegacyPaidActivationMigration {

    Object migrate(@NotNull Continuation<? super Boolean> $completion);
}
