package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;
import te.e1_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import te.n0_2;
import te.s0_2;

/**
 * Holds at most one session in this instance. Nothing here writes it elsewhere, so it is lost with
 * the instance.
 */
public final class InMemorySignupFlowSessionStore implements SignupFlowSessionStore {
    public static final int $stable = 8;
    private final MutableStateFlow backingState;
    private final StateFlow session;

    public InMemorySignupFlowSessionStore() {
        // The state starts as null, so readers see null before the first save.
        MutableStateFlow mutableStateFlow = s0_2.c(null);
        this.backingState = mutableStateFlow;
        this.session = new n0_2(mutableStateFlow);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        ((e1_2)this.backingState).j(null);
        return Unit.INSTANCE;
    }

    @Override
    public StateFlow getSession() {
        return this.session;
    }

    @Override
    public Object save(SignupFlowSession signupFlowSession, Continuation<? super Unit> continuation) {
        ((e1_2)this.backingState).j(signupFlowSession);
        return Unit.INSTANCE;
    }
}
