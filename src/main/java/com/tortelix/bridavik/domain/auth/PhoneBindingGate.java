package com.tortelix.bridavik.domain.auth;

import vd.d_2;

public interface PhoneBindingGate {

    /**
     * The continuation accepts PhoneBindingGateResult or any supertype, and the declared return
     * type is plain Object.
     */
    Object invoke(d_2<? super PhoneBindingGateResult> continuation);
}
