/*
 * Keeps the current signup flow session in memory in a MutableStateFlow that starts at null. save
 * replaces the value, clear resets it to null, and getSession exposes a read-only view that
 * collectors observe.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class InMemorySignupFlowSessionStore implements SignupFlowSessionStore {
    public static final int $stable = 8;
    private final MutableStateFlow backingState;
    private final StateFlow session;

    public InMemorySignupFlowSessionStore() {
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.backingState = mutableStateFlow;
        // The read-only wrapper is built once, so every getSession call returns the same
        // StateFlow.
        this.session = FlowKt.asStateFlow(mutableStateFlow);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        this.backingState.setValue(null);
        return Unit.INSTANCE;
    }

    @Override
    public StateFlow getSession() {
        return this.session;
    }

    @Override
    public Object save(SignupFlowSession signupFlowSession, Continuation<? super Unit> continuation) {
        // StateFlow compares values with equals, so saving a session equal to the current one
        // emits nothing to collectors.
        this.backingState.setValue(signupFlowSession);
        return Unit.INSTANCE;
    }
}
