/*
 * Captures a float and a u0_2 value. When invoked with a u_2 receiver, a Composer and an Integer,
 * it forwards all of them to DependencyScoreScreenKt.animatedScoreContent, passing the float first
 * even though the constructor takes it second.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function3;
import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;
import x1.u0_2;

public final class DependencyScoreLambda implements Function3 {
    public final float value;
    public final u0_2 state;

    public DependencyScoreLambda(u0_2 state, float f) {
        this.value = f;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        u_2 scope = (u_2) obj;
        Composer changer = (Composer) obj2;
        int changed = ((Integer) obj3).intValue();
        return DependencyScoreScreenKt.animatedScoreContent(this.value, this.state, scope, changer, changed);
    }
}
