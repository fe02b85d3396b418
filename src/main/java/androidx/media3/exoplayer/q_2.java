/*
 * Carries a surface width and height as a listener-set event and passes both to a surface-size
 * listener when invoked; the constructor takes width before height.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.util.ListenerSet;

import camera.SurfaceSizeListener;

public final class q_2 implements ListenerSet.Event {
    public final int height;
    public final int width;

    public q_2(int w, int h) {
        this.width = w;
        this.height = h;
    }

    @Override
    public final void invoke(Object listener) {
        ((SurfaceSizeListener) listener).onSurfaceSizeChanged(this.width, this.height);
    }
}
