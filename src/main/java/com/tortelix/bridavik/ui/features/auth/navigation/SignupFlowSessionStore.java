package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

/**
 * One current signup session. In the in-memory store, clear sets it back to null.
 */
public interface SignupFlowSessionStore {
    public Object clear(Continuation<? super Unit> continuation);

    public StateFlow getSession();

    public Object save(SignupFlowSession session, Continuation<? super Unit> continuation);
}
