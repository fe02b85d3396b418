package com.tortelix.bridavik.domain.auth;

import kotlin.coroutines.Continuation;

public interface PhoneBindingGate {

    /**
     * The continuation accepts PhoneBindingGateResult or any supertype, and the declared return
     * type is plain Object.
     */
    Object invoke(Continuation<? super PhoneBindingGateResult> continuation);
}
