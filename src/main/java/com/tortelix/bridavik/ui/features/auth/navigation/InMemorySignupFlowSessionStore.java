package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import te.c1_2;
import te.e1_2;
import te.l0_2;
import te.n0_2;
import te.s0_2;

/**
 * Holds at most one session in this instance. Nothing here writes it elsewhere, so it is lost with
 * the instance.
 */
public final class InMemorySignupFlowSessionStore implements SignupFlowSessionStore {
    public static final int $stable = 8;
    private final l0_2 backingState;
    private final c1_2 session;

    public InMemorySignupFlowSessionStore() {
        // The state starts as null, so readers see null before the first save.
        l0_2 mutableStateFlow = s0_2.c(null);
        this.backingState = mutableStateFlow;
        this.session = new n0_2(mutableStateFlow);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        ((e1_2)this.backingState).j(null);
        return Unit.INSTANCE;
    }

    @Override
    public c1_2 getSession() {
        return this.session;
    }

    @Override
    public Object save(SignupFlowSession signupFlowSession, Continuation<? super Unit> continuation) {
        ((e1_2)this.backingState).j(signupFlowSession);
        return Unit.INSTANCE;
    }
}
