package com.tortelix.bridavik.ui.features.activity.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click handler that ActivityConfigDefaults gives nine of its buttons: kind picks one of the
 * table's no-op handlers, the same ones that kinds 0 to 8 of ActivityDefaultsSupplier name.
 */
public final class ActivityButtonAction implements Function0<Unit> {
    private final int kind;

    public ActivityButtonAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                return ActivityConfigDefaults.readHandlerE();
            case 1:
                return ActivityConfigDefaults.emitHandlerQ();
            case 2:
                return ActivityConfigDefaults.showHandlerJ();
            case 3:
                return ActivityConfigDefaults.saveHandlerO();
            case 4:
                return ActivityConfigDefaults.buildHandlerG();
            case 5:
                return ActivityConfigDefaults.resolveHandlerA();
            case 6:
                return ActivityConfigDefaults.listHandlerL();
            case 7:
                return ActivityConfigDefaults.applyHandlerV();
            default:
                return ActivityConfigDefaults.createHandlerF();
        }
    }
}
