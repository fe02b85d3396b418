/*
 * Wraps a composable call as a Kotlin two-argument function that receives the Composer and an
 * Integer, with every other parameter captured at construction. Three constructors set kind to 0,
 * 1 or 2. Each stores either a UglyPreviewPreset or a BrainHealthStatus in the shared Enum-typed
 * style field. invoke casts style back to the type its kind expects. It then calls the matching
 * preview or indicator function with the same seven captured values, followed by the Composer and
 * the unboxed integer.
 */
package com.tortelix.bridavik.ui.components.camera;

import com.tortelix.bridavik.ui.components.BrainHealthIndicatorKt;
import com.tortelix.bridavik.ui.components.BrainHealthStatus;

import androidx.compose.ui.Modifier;

public final class BrainHealthPreviewFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Enum style;
    public final Modifier modifier;
    public final float value;
    public final boolean flag;
    public final boolean option;
    public final int changed;
    public final int defaults;

    /**
     * Kinds 0 and 1 take the same value types, and only the position of option relative to the
     * preset tells Java's overload resolution which constructor is meant, so swapping those
     * arguments at a call site selects the other kind.
     */
    public BrainHealthPreviewFunction(boolean flag, float value, Modifier modifier, boolean option, UglyPreviewPreset preset, int changed, int defaults) {
        this.kind = 0;
        this.value = value;
        this.modifier = modifier;
        this.flag = flag;
        this.option = option;
        this.style = preset;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BrainHealthPreviewFunction(boolean flag, float value, Modifier modifier, UglyPreviewPreset preset, boolean option, int changed, int defaults) {
        this.kind = 1;
        this.flag = flag;
        this.value = value;
        this.modifier = modifier;
        this.style = preset;
        this.option = option;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 2 stores a BrainHealthStatus in style, and invoke's default branch depends on that for
     * its cast.
     */
    public BrainHealthPreviewFunction(BrainHealthStatus brainHealthStatus, Modifier modifier, float value, boolean flag, boolean option, int changed, int defaults) {
        this.kind = 2;
        this.style = brainHealthStatus;
        this.modifier = modifier;
        this.value = value;
        this.flag = flag;
        this.option = option;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The second argument is unboxed before the switch, so a null Integer throws
        // NullPointerException whatever the kind.
        int intValue = (Integer) second;
        switch (this.kind) {
            case 0:
                UglyPreviewPreset disabledPreset = (UglyPreviewPreset) this.style;
                return PredictiveUglyCameraPreviewKt.updateCameraPreview(this.flag, this.value, this.modifier, disabledPreset, this.option, this.changed, this.defaults, (androidx.compose.runtime.Composer) first, intValue);
            case 1:
                UglyPreviewPreset preset = (UglyPreviewPreset) this.style;
                return PredictiveUglyCameraPreviewWithFallbackKt.renderPreviewWithFallback(this.flag, this.value, this.modifier, preset, this.option, this.changed, this.defaults, (androidx.compose.runtime.Composer) first, intValue);
            default:
                BrainHealthStatus brainHealthStatus = (BrainHealthStatus) this.style;
                return BrainHealthIndicatorKt.brainHealthIndicatorContent(brainHealthStatus, this.modifier, this.value, this.flag, this.option, this.changed, this.defaults, (androidx.compose.runtime.Composer) first, intValue);
        }
    }
}
