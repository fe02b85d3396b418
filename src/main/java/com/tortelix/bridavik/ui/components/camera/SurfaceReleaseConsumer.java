/*
 * Implements a one-argument consumer that receives an o1 value and acts according to kind. Kind 0
 * releases a captured Surface through CameraXGpuImageTextureView. Kind 1 logs a message and calls
 * a() on a captured d0_2. Any other kind hands the value to a captured k4.i_2.
 */
package com.tortelix.bridavik.ui.components.camera;

import app.dispatch.o1;

import android.view.Surface;

import c0.d0_2;

public final class SurfaceReleaseConsumer implements v4.a_2 {
    public final int kind;
    public final Object target;

    public SurfaceReleaseConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CameraXGpuImageTextureView.releaseSurface((Surface) this.target, (o1) obj);
                return;
            case 1:
                d0_2 surfaceTransform = (d0_2) this.target;
                o1 result = (o1) obj;
                a.a_2.m("SurfaceViewImpl", "Safe to release surface.");
                // For kind 1 the target may be null; in that case only the log line runs and the
                // o1 value goes unused.
                if (surfaceTransform != null) {
                    surfaceTransform.a();
                    return;
                }
                return;
            default:
                ((k4.i_2) this.target).a((o1) obj);
                return;
        }
    }
}
