package com.tortelix.bridavik.ui.components.camera;

import androidx.lifecycle.LifecycleOwner;

import x1.e0_2;
import x1.x0_2;

/**
 * Effect callback. Kind 0 observes the owner's lifecycle for the preview, and any other kind
 * creates the fallback lifecycle disposable from the same owner and state.
 */
public final class PredictiveCameraPreviewFunction implements fe.c_2 {
    public final int kind;
    public final LifecycleOwner owner;
    public final x0_2 state;

    public PredictiveCameraPreviewFunction(LifecycleOwner owner, x0_2 state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        e0_2 DisposableEffect = (e0_2) obj;
        switch (this.kind) {
            case 0:
                return PredictiveUglyCameraPreviewKt.observeLifecycle(this.owner, this.state, DisposableEffect);
            default:
                return PredictiveUglyCameraPreviewWithFallbackKt.createLifecycleDisposable(this.owner, this.state, DisposableEffect);
        }
    }
}
