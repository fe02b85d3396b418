/*
 * Supplies the body of a DisposableEffect as a Kotlin one-argument function, capturing a
 * LifecycleOwner and a MutableState. Kind 0 calls observeLifecycle, and every other kind calls
 * createLifecycleDisposable. Each is given the owner, the state and the DisposableEffectScope
 * passed to invoke, and its result is returned.
 */
package com.tortelix.bridavik.ui.components.camera;

import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class PredictiveCameraPreviewFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LifecycleOwner owner;
    public final MutableState state;

    public PredictiveCameraPreviewFunction(LifecycleOwner owner, MutableState state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
        switch (this.kind) {
            case 0:
                return PredictiveUglyCameraPreviewKt.observeLifecycle(this.owner, this.state, DisposableEffect);
            default:
                return PredictiveUglyCameraPreviewWithFallbackKt.createLifecycleDisposable(this.owner, this.state, DisposableEffect);
        }
    }
}
