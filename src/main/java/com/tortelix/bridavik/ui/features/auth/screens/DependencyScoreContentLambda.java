package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.RecoveryProgressComponentsKt;
import com.tortelix.bridavik.utils.recovery.RecoveryModel;
import fe.a_2;
import fe.e_2;
import j2.s_2;
import x1.l_2;

/**
 * Two-argument callback with two shapes. For id 0, first and second hold a_2 values. For id 1,
 * first holds a RecoveryModel.System and second an s_2. Their types always follow id.
 */
public final class DependencyScoreContentLambda implements e_2 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Object first;
    public final float value;
    public final Object second;
    public final int changed;
    public final int defaults;

    public DependencyScoreContentLambda(a_2 function0, a_2 function02, float f, int i, int i2) {
        // Each constructor overload fixes id itself, so the stored field types always match the
        // casts in invoke().
        this.id = 0;
        this.first = function0;
        this.second = function02;
        this.value = f;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * In this overload the float sits between the two objects, and the modifier lands in second.
     */
    public DependencyScoreContentLambda(RecoveryModel.System system, float f, s_2 modifier, int i, int i2) {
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
                a_2 function0 = (a_2) obj3;
                a_2 function02 = (a_2) obj4;
                l_2 c = (l_2) obj;
                int changedInstance = ((Integer) obj2).intValue();
                return DependencyScoreScreenKt.scoreScreenContent(function0, function02, f, this.changed, this.defaults, c, changedInstance);
            // Any id other than 0 runs this branch. Only the constructors set id, so here it is
            // always 1.
            default:
                RecoveryModel.System sys = (RecoveryModel.System) obj3;
                s_2 mod = (s_2) obj4;
                l_2 c2 = (l_2) obj;
                int changedInstance2 = ((Integer) obj2).intValue();
                return RecoveryProgressComponentsKt.systemProgress(sys, f, mod, this.changed, this.defaults, c2, changedInstance2);
        }
    }
}
