/*
 * Adapts a one-argument callback onto one of four handlers, passing the stored target along with
 * the argument; kind decides both the handler and how target and argument are cast.
 */
package com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen;

import com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class PositiveAudioValueHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * A MutableState for kinds 0 to 2 and an AudioPlayerViewModel otherwise; a mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public PositiveAudioValueHandler(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    MutableState state = (MutableState) this.target;
                    // Case 0 passes the value before the state, while cases 1 and 2 pass the state
                    // first.
                    return PositiveAudioCompleteScreenKt$PositiveAudioCompleteScreen$1$1.updateIntState((Integer) obj, state);
                }
            case 1:
                return PositiveAudioCompleteScreenKt$PositiveAudioCompleteScreen$1$1.updateBooleanState((MutableState) this.target, (Boolean) obj);
            case 2:
                return PositiveAudioPlayerScreenKt.updateFloatState((MutableState) this.target, (Float) obj);
            default:
                // Covers kind 3 and every other value, and here the argument must be a
                // DisposableEffectScope.
                return PositiveAudioPlayerScreenKt.createReleaseEffect((AudioPlayerViewModel) this.target, (DisposableEffectScope) obj);
        }
    }
}
