package com.tortelix.bridavik.domain.auth;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Both methods are Kotlin suspend functions: each takes a Continuation and may return the
 * coroutine suspended marker instead of a result.
 */
public interface OnboardingChannelPersistence {
    Object read(Continuation<? super StoredOnboardingChannel> continuation);

    Object writeSelection(StoredOnboardingChannel storedOnboardingChannel, Continuation<? super Unit> continuation);
}
