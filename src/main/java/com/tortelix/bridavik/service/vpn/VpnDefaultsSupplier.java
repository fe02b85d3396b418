/*
 * Wraps one of thirty no-argument actions in a single Kotlin Function0 class, and the index fixed
 * at construction picks the action each time invoke runs. Results vary: the current time, Kotlin
 * Unit, a new Compose mutable state, or a value from an ActivityConfigDefaults method. Nothing is
 * cached, so every invoke does its work again.
 */
package com.tortelix.bridavik.service.vpn;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfigDefaults;

// Shared no-argument function: the index selects which static supplier is called.
public final class VpnDefaultsSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;

    public VpnDefaultsSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Wall-clock milliseconds, boxed to Long and read afresh on every invoke, so two
                // calls can return different values.
                return System.currentTimeMillis();
            case 1:
                // Indices 1, 2 and 4 do nothing and only return Unit.
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Creates a new Compose state holding false on every invoke. Structural equality
                // means writing a value equal to the current one does not count as a change.
                return SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return Unit.INSTANCE;
            case 5:
                return ActivityConfigDefaults.selectHandlerB();
            case 6:
                return ActivityConfigDefaults.markHandlerN();
            case 7:
                return ActivityConfigDefaults.makeHandlerH();
            case 8:
                return ActivityConfigDefaults.resetHandlerW();
            case 9:
                return ActivityConfigDefaults.startHandlerG();
            case 10:
                return ActivityConfigDefaults.loadHandlerD();
            case 11:
                return ActivityConfigDefaults.notifyHandlerS();
            case 12:
                return ActivityConfigDefaults.refreshHandlerU();
            case 13:
                return ActivityConfigDefaults.pickHandlerA();
            case 14:
                return ActivityConfigDefaults.obtainHandlerC();
            case 15:
                return ActivityConfigDefaults.dispatchHandlerR();
            case 16:
                return ActivityConfigDefaults.trackHandlerM();
            case 17:
                return ActivityConfigDefaults.finishHandlerZ();
            case 18:
                return ActivityConfigDefaults.closeHandlerY();
            case 19:
                return ActivityConfigDefaults.provideHandlerE();
            case 20:
                return ActivityConfigDefaults.viewHandlerK();
            case 21:
                return ActivityConfigDefaults.runHandlerH();
            case 22:
                return ActivityConfigDefaults.openHandlerF();
            case 23:
                return ActivityConfigDefaults.supplyHandlerD();
            case 24:
                return ActivityConfigDefaults.playHandlerI();
            case 25:
                return ActivityConfigDefaults.chooseHandlerC();
            case 26:
                return ActivityConfigDefaults.sendHandlerP();
            case 27:
                return ActivityConfigDefaults.updateHandlerT();
            case 28:
                return ActivityConfigDefaults.clearHandlerX();
            // Every index above 28 or below 0 lands here and calls fetchHandlerB.
            default:
                return ActivityConfigDefaults.fetchHandlerB();
        }
    }
}
