/*
 * A Function0 that returns the value made by one of several initial-state or default-value
 * functions, chosen by the integer kind fixed in the constructor.
 */
package com.tortelix.bridavik.ui.app;

public final class AppNoArgLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public AppNoArgLambda(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AppScaffoldKt.initialState();
            case 1:
                return MainAppEffectsKt.initialState();
            case 2:
                return MainAppKt.initialState();
            case 3:
                return UpdateExperienceKt.initialState();
            case 4:
                return UpdateExperienceKt.initialValue();
            case 5:
                return UpdateExperienceKt.defaultState();
            // Every kind not matched above lands here, so 6, 100 or -1 all return defaultValue().
            default:
                return UpdateExperienceKt.defaultValue();
        }
    }
}
