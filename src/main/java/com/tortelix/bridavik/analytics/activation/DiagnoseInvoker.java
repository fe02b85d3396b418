/*
 * Wraps one of two static calls as a Kotlin Function0 that runs only when invoke is called, with
 * the stored owner cast to the type that call takes.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.jvm.functions.Function0;

public final class DiagnoseInvoker implements Function0 {
    public final int caseIndex;
    public final Object owner;

    public DiagnoseInvoker(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return PersistentPaidActivationFlow$diagnose$2.diagnosticForFlow((PersistentPaidActivationFlow) owner);

            // Any caseIndex other than 0 lands here and needs owner to be a String.
            default:
                return PersistentPaidActivationFlow$diagnoseCommand$2.diagnosticForCommand((String) owner);
        }
    }
}
