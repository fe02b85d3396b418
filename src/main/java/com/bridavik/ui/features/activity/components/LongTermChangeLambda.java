/*
 * Two-argument composable callback that forwards a Composer and an integer change value, along
 * with its stored list and index, to one of seven list-rendering functions chosen by kind. Every
 * branch receives the same list and index unchanged; only the target function differs.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressComponentsKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import java.util.List;

public final class LongTermChangeLambda implements Function2 {
    public final int kind;
    public final List items;
    public final int index;

    /**
     * The parameter order (index, kind, items) differs from the order in which the fields are
     * assigned, so callers must follow the constructor signature rather than the field layout.
     */
    public LongTermChangeLambda(int index, int kind, List items) {
        this.kind = kind;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int kind = this.kind;
        Composer composer = (Composer) rawComposer;
        // Unboxing throws NullPointerException if rawChanged is null and ClassCastException if it
        // is not an Integer.
        int intValue = (Integer) rawChanged;
        // Kinds 0 to 5 map one-to-one onto branches, while 6 and any other value go to
        // recomposeProgressItems.
        switch (kind) {
            case 0:
                return VideoActivityPageKt.recomposeSessionItems(items, index, composer, intValue);
            case 1:
                return LongTermChangeScreenKt.recomposeChangeList(items, index, composer, intValue);
            case 2:
                return LongTermChangeScreenKt.recomposeChangeColumn(items, index, composer, intValue);
            case 3:
                return LongTermChangeScreenKt.recomposeChangeGroup(items, index, composer, intValue);
            case 4:
                return LongTermChangeScreenKt.recomposeChangeCards(items, index, composer, intValue);
            case 5:
                return RecoveryProgressComponentsKt.recomposeProgressList(items, index, composer, intValue);
            default:
                return RecoveryProgressComponentsKt.recomposeProgressItems(items, index, composer, intValue);
        }
    }
}
