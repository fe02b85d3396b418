/*
 * Adapts three camera setup and teardown steps to a Kotlin one-argument function, choosing the
 * step by kind and passing two captured objects plus the call's argument. Kind 0 registers a
 * camera provider listener from a Context and a LifecycleOwner. Kind 1 and every other kind take a
 * DisposableEffectScope and return the result of the release function or the analysis-disposable
 * function.
 */
package com.tortelix.bridavik.ui.components.camera;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class CameraPreviewFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes untyped objects, so first and second must match what the chosen kind
     * casts them to. That means a Context and a LifecycleOwner for kind 0, two MutableState for
     * kind 1, and an ExecutorService and a MutableState otherwise.
     */
    public CameraPreviewFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                LifecycleOwner owner = (LifecycleOwner) this.second;
                return CameraPreviewKt.addCameraProviderListener(context, owner, (o0.j) obj);
            case 1:
                MutableState mutableState = (MutableState) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                return PredictiveUglyCameraPreviewKt.releaseCameraResources(mutableState, mutableState2, (DisposableEffectScope) obj);
            default:
                return PredictiveUglyCameraPreviewWithFallbackKt.createAnalysisDisposable((ExecutorService) this.first, (MutableState) this.second, (DisposableEffectScope) obj);
        }
    }
}
