/*
 * Packs the arguments for one of two Compose content calls into a Function2, so that a later
 * invoke with a Composer and an Integer runs that call. Each constructor fixes the id and the
 * field types together. The one taking two Function0 values sets id 0 and leads to
 * DependencyScoreScreenKt.scoreScreenContent. The one taking a RecoveryModel.System and a Modifier
 * sets id 1 and leads to RecoveryProgressComponentsKt.systemProgress. Since every field is final
 * and set only there, the casts in invoke match what the constructor stored.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressComponentsKt;
import com.tortelix.bridavik.utils.recovery.RecoveryModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public final class DependencyScoreContentLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int id;
    /**
     * Holds a Function0 when id is 0, or a RecoveryModel.System when id is 1.
     */
    public final Object first;
    public final float value;
    /**
     * Holds the second Function0 for id 0, or the Modifier for id 1.
     */
    public final Object second;
    /**
     * This and defaults are passed unchanged as the fourth and fifth arguments of either target,
     * ahead of the Composer.
     */
    public final int changed;
    public final int defaults;

    public DependencyScoreContentLambda(Function0 function0, Function0 function02, float f, int i, int i2) {
        this.id = 0;
        this.first = function0;
        this.second = function02;
        this.value = f;
        this.changed = i;
        this.defaults = i2;
    }

    public DependencyScoreContentLambda(RecoveryModel.System system, float f, Modifier modifier, int i, int i2) {
        this.id = 1;
        this.first = system;
        this.value = f;
        this.second = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Object obj3 = this.first;
        float f = this.value;
        Object obj4 = this.second;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj3;
                Function0 function02 = (Function0) obj4;
                Composer c = (Composer) obj;
                // Unboxing happens here, so a null Integer throws NullPointerException before the
                // target runs.
                int changedInstance = ((Integer) obj2).intValue();
                return DependencyScoreScreenKt.scoreScreenContent(function0, function02, f, this.changed, this.defaults, c, changedInstance);
            default:
                RecoveryModel.System sys = (RecoveryModel.System) obj3;
                Modifier mod = (Modifier) obj4;
                Composer c2 = (Composer) obj;
                int changedInstance2 = ((Integer) obj2).intValue();
                return RecoveryProgressComponentsKt.systemProgress(sys, f, mod, this.changed, this.defaults, c2, changedInstance2);
        }
    }
}
